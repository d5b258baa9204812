/*
 * Keeps the tab strip in step with the pager and sends page enter or leave reports as the user
 * swipes between tabs.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.support.v4.view.ViewPager;

import com.cyvolio.downloadprovider.personal.message.data.ReportHelper;

/**
 * 点赞页面切换回调
 */

final class LikePageChangeListener implements ViewPager.OnPageChangeListener {

    final LikeContentActivity activity;

    LikePageChangeListener(LikeContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // do nothing
    }

    @Override
    public final void onPageSelected(int i) {
        String TAG = LikeContentActivity.TAG;
        // The tab strip may not be set yet, so selection is skipped rather than failing.
        if (activity.tabLayout != null) {
            activity.tabLayout.selectTab(i);
        }
        // Page 0, the video tab, reports a page enter. Every other page reports a leave.
        if (i == 0) {
            ReportHelper.reportPageEnter();
        } else {
            ReportHelper.reportPageLeave();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // do nothing
    }

}
