/*
 * Handles the result of a voucher lookup: it keeps the voucher only if its code matches the
 * activity's cashId, then continues to the default page load.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherCallback;

final class PaymentVoucherLoadListener implements VoucherCallback {
    final PaymentActivity activity;

    PaymentVoucherLoadListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onVoucher(Voucher voucher) {
        if (!this.activity.isFinishing()) {
            if (voucher != null) {
                // A voucher whose code differs from cashId is dropped, and the previously stored
                // selectedVoucher stays as it was.
                if (TextUtils.equals(this.activity.cashId, voucher.code)) {
                    this.activity.selectedVoucher = voucher;
                }
            }
            // Runs whether the voucher was null, matched or not, so the page still loads when no
            // voucher applies.
            this.activity.loadDefaultPage();
        }
    }
}
