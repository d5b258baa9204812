package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.page.PayPageConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayPageManager;

import java.util.List;

final class PaymentPageConfigListener implements PayPageManager.PageListener {
    final PaymentActivity activity;

    PaymentPageConfigListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    /**
     * A null or empty list shows the error view with its retry button instead of the tabs.
     */
    @Override
    public final void onPagesLoaded(List<PayPageConfig> list) {
        if (list == null || list.isEmpty()) {
            PaymentActivity.showErrorView(this.activity);
            return;
        }
        PaymentActivity.updateMealTabs(this.activity, list);
        PaymentActivity.showContentView(this.activity);
    }
}
