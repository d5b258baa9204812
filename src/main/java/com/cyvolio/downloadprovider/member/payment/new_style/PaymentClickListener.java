/*
 * Retries page loading by calling the activity's loadData when the attached view, such as a retry
 * button, is clicked.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.view.View;

final class PaymentClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(View view) {
        // Reloads everything from the start, not just the part that failed.
        this.activity.loadData();
    }
}
