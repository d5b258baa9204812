/*
 * Relays a meal selection from a fragment's adapter to that fragment's own onMealSelected handler.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;

final class PayMealSelectListener implements PayMealSelectCallback {
    final BasePayFragment fragment;

    PayMealSelectListener(BasePayFragment basePayFragment) {
        this.fragment = basePayFragment;
    }

    @Override
    public final void onMealSelected(int i, PayMealConfig payMealConfig) {
        // The page index is passed through unchanged, so the fragment can compare it with its own
        // meal index.
        this.fragment.onMealSelected(i, payMealConfig);
    }
}
