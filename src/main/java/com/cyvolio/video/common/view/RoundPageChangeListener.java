package com.cyvolio.video.common.view;

import android.support.v4.view.ViewPager;

final class RoundPageChangeListener implements ViewPager.OnPageChangeListener {
    final RoundViewPager pager;

    RoundPageChangeListener(RoundViewPager paramRoundViewPager) {
        this.pager = paramRoundViewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        this.pager.pageChanging = (this.pager.currentPosition != paramInt1);
    }

    @Override
    public final void onPageSelected(int paramInt) {
        this.pager.currentPosition = paramInt;
    }
}
