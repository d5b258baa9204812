/*
 * When the login helper reports a finish, this clears all cached voucher state in a
 * VoucherManagerImpl: the per-business voucher lists, the used ids, the send-in-progress flag, the
 * cash flag and the last request id.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class VoucherLoginListener implements FinishListener {
    final VoucherManagerImpl manager;

    VoucherLoginListener(VoucherManagerImpl voucherManagerImpl) {
        this.manager = voucherManagerImpl;
    }

    @Override
    public final void onFinished() {
        this.manager.vouchersByBiz.clear();
        this.manager.usedIds.clear();
        this.manager.sending = false;
        this.manager.hasCash = false;
        this.manager.lastRequestId = -1;
    }
}
