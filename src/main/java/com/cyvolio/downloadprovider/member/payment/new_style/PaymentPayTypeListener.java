/*
 * Reports the chosen pay type together with the pay source and the current meal's price.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;
import com.cyvolio.downloadprovider.member.payment.page.PayWay;
import com.cyvolio.downloadprovider.member.payment.ui.PayTypeCallback;

final class PaymentPayTypeListener implements PayTypeCallback {
    final PaymentActivity activity;

    PaymentPayTypeListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onPayTypeSelected(PayWay payType) {
        // mealConfig is the meal that PaymentMealCallback last applied, so a pay type chosen
        // before any meal has been applied finds it unset.
        PayEventReporter.reportPayTypeSelected(this.activity.payFrom, payType, this.activity.mealConfig.price);
    }
}
