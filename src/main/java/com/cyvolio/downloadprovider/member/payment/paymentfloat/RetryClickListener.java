/*
 * Handles the retry button on the failure layout by showing the spinner and requesting prices
 * again for the selected tab, with the answer arriving through PriceCallback.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final FloatFragment fragment;

    RetryClickListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.showLoading();
        PaymentFloatManager.Holder.getInstance().requestPrice(this.fragment.selectedTabType);
    }
}
