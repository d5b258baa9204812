package com.cyvolio.downloadprovider.download.center.newcenter;

import android.support.v4.view.ViewPager;

/**
 * Tracks tab changes in the download center's ViewPager. Each selected position is stored as the
 * current tab in the fragment's centerStatus, when one exists, and is then passed to the
 * fragment's page-selected handling. Scroll callbacks are left empty.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DLCenterActivityFragment fragment;

    PageChangeListener(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // The tab is recorded before handlePageSelected runs, so that handler already sees the new
        // position in centerStatus.
        if (fragment.centerStatus != null) {
            fragment.centerStatus.currentTab = position;
        }
        DLCenterActivityFragment.handlePageSelected(fragment, position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
