package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.ui.widget.PayMealAreaView;

/**
 * A meal picked on a pay page prices the page again.
 */
final class MealSelectListener implements PayMealAreaView.OnPayMealSelectListener {
    final BasePayPageFragment fragment;

    MealSelectListener(BasePayPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayMealSelected() {
        if (fragment.isPageReady()) {
            fragment.refreshPrice();
        }
    }
}
