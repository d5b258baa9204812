/*
 * Keeps the activity's tab strip in step with its ViewPager: when a page is selected, the tab at
 * the same position is selected, and scroll callbacks are ignored.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.v4.view.ViewPager;

final class TopicPageChangeListener
        implements ViewPager.OnPageChangeListener {

    final MoreTopicActivity activity;

    TopicPageChangeListener(MoreTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The null check skips the tab selection while tabLayout is unset.
        if (activity.tabLayout != null) {
            activity.tabLayout.selectTab(position);
        }
    }
}
