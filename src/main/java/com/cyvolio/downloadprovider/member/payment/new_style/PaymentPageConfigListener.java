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
     * A null or empty list triggers a retry instead of showing tabs.
     */
    @Override
    public final void onPagesLoaded(List<PayPageConfig> list) {
        if (list == null || list.isEmpty()) {
            this.activity.retryLoadPages();
            return;
        }
        this.activity.applyPageConfigs(list);
        this.activity.showMealTabs();
    }
}
