/*
 * Refreshes the voucher and price views when a voucher is selected, as long as the activity is
 * still running.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.voucher.VoucherSelectListener;

final class PaymentVoucherCheckListener implements VoucherSelectListener {
    final PaymentActivity activity;

    PaymentVoucherCheckListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onSelected(String str, boolean z) {
        // Deselection events and events arriving after the activity began finishing are ignored.
        if (z && !this.activity.isFinishing()) {
            PaymentActivity.updateVoucherView(this.activity);
            PaymentActivity.updatePriceViews(this.activity);
        }
    }
}
