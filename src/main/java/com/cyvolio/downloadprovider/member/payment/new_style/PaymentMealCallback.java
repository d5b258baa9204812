/*
 * Receives meal selections and voucher code changes for the payment activity. A meal is applied
 * only when it comes from the tab the controller has selected: it becomes the activity's
 * mealConfig, and the price, voucher, auto-renew and pay type areas are refreshed before the
 * page-show event is reported.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherBizNo;

final class PaymentMealCallback implements PayMealVoucherCallback {
    final PaymentActivity activity;

    PaymentMealCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onMealSelected(int i, PayMealConfig payMealConfig) {
        // Selections from pages other than the current tab are dropped, so background pages cannot
        // overwrite the shown meal.
        if (this.activity.tabPager.selectedMealIndex == i) {
            this.activity.mealConfig = payMealConfig;
            PaymentActivity.updatePriceViews(this.activity);
            PaymentActivity.updateVoucherView(this.activity);
            PaymentActivity.updateAutoRenewView(this.activity, i);
            PaymentActivity.updatePayTypeArea(this.activity);
            // Prices are refreshed a second time after the voucher, auto-renew and pay type areas
            // have been updated.
            PaymentActivity.updatePriceViews(this.activity);
            PaymentActivity.reportPageShow(this.activity);
        }
    }

    @Override
    public final void onVoucherCodeChanged(String str) {
        // An empty or null code triggers no voucher load.
        if (!TextUtils.isEmpty(str)) {
            this.activity.voucherManager.loadVouchers(VoucherBizNo.getVoucherBizNo(str));
        }
    }
}
