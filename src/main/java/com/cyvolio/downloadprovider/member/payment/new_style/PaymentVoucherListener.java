package com.cyvolio.downloadprovider.member.payment.new_style;

import android.graphics.Color;

import com.cyvolio.downloadprovider.member.payment.voucher.VoucherItemView;

final class PaymentVoucherListener implements VoucherItemView.OnCheckedChangeListener {
    final PaymentActivity activity;

    PaymentVoucherListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    /**
     * Each toggle refreshes the voucher view and the price, then recolors its info text depending on
     * the checked state.
     */
    @Override
    public final void onCheckedChanged(boolean z) {
        PaymentActivity.updateVoucherView(this.activity);
        PaymentActivity.updatePriceViews(this.activity);
        this.activity.voucherItemView.getInfoTv().setTextColor(Color.parseColor(z ? "#949BA5" : "#E0B95F"));
    }
}
