/*
 * A Runnable that tells each VoucherSelectListener held in the manager's listener collection that
 * the voucher list for one business key has been loaded. The success flag says whether the load
 * worked.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import java.util.Iterator;

final class VoucherListChangeNotifier implements Runnable {
    final VoucherManagerImpl manager;
    final String bizKey;
    final boolean success;

    VoucherListChangeNotifier(VoucherManagerImpl manager, String bizKey, boolean success) {
        this.manager = manager;
        this.bizKey = bizKey;
        this.success = success;
    }

    @Override
    public final void run() {
        Iterator iterator = manager.listeners.listeners.iterator();
        while (iterator.hasNext()) {
            ((VoucherSelectListener) iterator.next()).onSelected(bizKey, success);
        }
    }
}
