/*
 * When the user picks a meal, copies its month and real price into the fragment, updates the tip
 * text, re-checks the voucher against the new values and shows or hides the renew option.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

final class MealSelectListener implements PayMealAreaView.OnPayMealSelectListener {
    final FloatFragment fragment;

    MealSelectListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onPayMealSelected() {
        this.fragment.payMonth = this.fragment.payMealAreaView.getRealPayMonth();
        this.fragment.amountSaveView.setOperateTip(this.fragment.payMealAreaView.getPayWard());
        this.fragment.realPayPrice = this.fragment.payMealAreaView.getRealPayPrice();
        // Runs after payMonth and realPayPrice are updated, because refreshVoucher checks
        // usability and computes the pay amount from them.
        FloatFragment.refreshVoucher(this.fragment);
        this.fragment.refreshMealArea();
    }
}
