/*
 * Callback that receives a selected meal together with the index of the page it came from.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;

public interface PayMealSelectCallback {
    void onMealSelected(int i, PayMealConfig payMealConfig);
}
