/*
 * Keeps the detail screen's tab indicator in step with the pager by selecting the tab at each
 * newly selected page index.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.support.v4.view.ViewPager;

final class TopicPageListener implements ViewPager.OnPageChangeListener {
    final TopicDetailActivity activity;
    TopicPageListener(TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
    
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }
    
    @Override
    public final void onPageSelected(int arg0) {
        // The null check prevents a NullPointerException when no indicator exists.
        if (activity.tabIndicator != null) {
            activity.tabIndicator.selectTab(arg0);
        }
    }
}
