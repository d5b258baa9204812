package com.cyvolio.downloadprovider.member.payment.ui;

import com.cyvolio.downloadprovider.member.payment.bean.MixPriceParam;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;

/**
 * Takes the mixed-meal price that answers the page's newest request and shows the meals; older
 * answers are dropped.
 */
final class PayMixPriceListener implements PaymentFloatManager.PriceChangeListener {
    final PayMixFragment fragment;

    PayMixPriceListener(PayMixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMixPriceResult(int requestSeq, MixPriceParam param) {
        if (requestSeq == fragment.mixRequestSeq && fragment.isPageReady()) {
            fragment.mixPriceParam = param;
            fragment.mixPriceLoaded = true;
            PayMixFragment.showMixMeals(fragment);
        }
    }
}
