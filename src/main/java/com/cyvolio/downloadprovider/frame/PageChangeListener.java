package com.cyvolio.downloadprovider.frame;

import android.support.v4.view.ViewPager;

/**
 * Pager events of a BaseViewPagerFragment: the page left is marked unprepared, the page selected
 * prepared.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BaseViewPagerFragment fragment;
    private int lastPosition = 0;

    PageChangeListener(BaseViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        fragment.onPageScrolled(position, positionOffset, positionOffsetPixels);
        TabStripHelper helper = TabStripHelper.of(fragment.tabStrip);
        if (helper != null) {
            helper.onPageScrolled(position, positionOffset);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (lastPosition != position) {
            fragment.markPageUnprepared(lastPosition);
        }
        TabStripHelper helper = TabStripHelper.of(fragment.tabStrip);
        if (helper != null) {
            helper.onPageSelected(lastPosition, position);
        }
        lastPosition = position;
        fragment.onPageSelected(position);
        fragment.onTabSelected(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
