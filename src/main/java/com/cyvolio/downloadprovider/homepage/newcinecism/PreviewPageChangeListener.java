/*
 * Keeps the preview activity's current position in step with the pager and refreshes its page
 * indicator whenever a page is selected.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import android.support.v4.view.ViewPager;

/**
 * PageChangeListener for the ViewPager in Activity.
 */
final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final SimplePreviewActivity activity;

    PreviewPageChangeListener(SimplePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally left empty.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The touch listener reads this field to tell whether the last image is showing.
        activity.position = position;
        activity.updatePageIndicator(position);
    }

    /**
     * Intentionally left empty.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
