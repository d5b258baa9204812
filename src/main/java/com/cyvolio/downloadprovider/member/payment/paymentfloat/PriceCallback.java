/*
 * Receives price results from PaymentFloatManager and routes them into the fragment: a result for
 * the selected tab either shows the failure layout or is cached by tab type and displayed.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.util.SparseArray;

import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;

final class PriceCallback extends PaymentFloatManager.PriceCallbackAdapter {
    final FloatFragment fragment;

    PriceCallback(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onPriceResult(int tabType, OpenPriceParam paramPrice) {
        // A result for another tab is dropped without caching, e.g. switching from 3 to 5 before
        // 3's answer arrives means returning to 3 sends a new request.
        if (this.fragment.selectedTabType == tabType) {
            this.fragment.openPriceParam = paramPrice;
            if (this.fragment.openPriceParam == null) {
                // A null result counts as a load failure and is not cached, so a retry or tab
                // switch requests again.
                FloatFragment.showLoadFailed(this.fragment);
                return;
            }
            if (this.fragment.openPriceParams == null) {
                this.fragment.openPriceParams = new SparseArray<>();
            }
            this.fragment.openPriceParams.append(this.fragment.selectedTabType, this.fragment.openPriceParam);
            FloatFragment.onPriceLoaded(this.fragment, this.fragment.openPriceParam);
        }
    }
}
