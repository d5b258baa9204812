/*
 * Keeps the banner holder's current page index in step with the ViewPager and moves the page
 * indicator to match. The click and swipe reports read that stored index.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final BannerHolder holder;

    BannerPageChangeListener(BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        // The index is stored before the indicator check, so it stays correct even when no
        // indicator exists.
        this.holder.currentPosition = i;
        if (this.holder.indicator != null) {
            this.holder.indicator.setCurrentItem(this.holder.currentPosition);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
