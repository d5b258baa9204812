/*
 * Meal selection callback that is also told when the voucher code changes.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

public interface PayMealVoucherCallback extends PayMealSelectCallback {
    void onVoucherCodeChanged(String str);
}
