/*
 * Reacts to the voucher manager's state after fetchCashInfo: when vouchers are enabled it re-runs
 * the fragment's voucher check, and the forced flag is not used.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.voucher.VoucherStateListener;

final class VoucherCallback implements VoucherStateListener {
    final FloatFragment fragment;

    VoucherCallback(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void notifyState(boolean isEnable, boolean isForced) {
        if (isEnable) {
            FloatFragment.refreshVoucher(this.fragment);
        }
    }
}
