/*
 * When the user picks a payment type, re-checks whether the renew option can show and reports the
 * click with the entry key and current price.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.PayTypeCallback;

final class PaymentTypeListener implements PayTypeCallback {
    final FloatFragment fragment;

    PaymentTypeListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onPayTypeSelected(PayWay payType) {
        this.fragment.refreshMealArea();
        PayEventReporter.reportPayTypeClick(this.fragment.entryKey, payType, this.fragment.realPayPrice);
    }
}
