/*
 * Lazily creates the single shared VoucherManagerImpl. The null check and the creation both happen
 * under the class lock, so concurrent first calls get the same instance.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

public final class VoucherManagerHolder {
    private static VoucherManager instance;

    private VoucherManagerHolder() {
    }

    public static VoucherManager getInstance() {
        synchronized (VoucherManagerHolder.class) {
            if (instance == null) {
                instance = new VoucherManagerImpl();
            }
        }
        return instance;
    }
}
