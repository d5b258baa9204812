/*
 * Listens to ViewPager page changes and forwards only completed page selections to
 * PayMealTabController.selectTab.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.support.v4.view.ViewPager;

final class PayTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PayMealTabController controller;

    PayTabPageChangeListener(PayMealTabController payMealTabController) {
        this.controller = payMealTabController;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Scroll progress and scroll state are ignored; only the settled page position matters.
        this.controller.selectTab(i);
    }
}
