/*
 * Turns the accelerator-voucher checkbox into a price discount: when the box changes, it takes the
 * voucher amount from the fragment's voucher manager and passes it to the fragment's pay-amount
 * update.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.widget.CompoundButton;

import com.zenriro.common.base.XLLog;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;

final class AccelVoucherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FloatFragment fragment;

    AccelVoucherCheckListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        XLLog.d("mAccelVoucherCb", "isChecked = " + isChecked);
        Voucher voucher = this.fragment.voucherManager.getAcceleratorVoucher();
        // The discount is the voucher amount only when the box is checked and a voucher exists;
        // otherwise 0, which restores the full price.
        float discount = (voucher == null || !isChecked) ? 0.0f : voucher.amount;
        FloatFragment.applyVoucherDiscount(this.fragment, discount);
    }
}
