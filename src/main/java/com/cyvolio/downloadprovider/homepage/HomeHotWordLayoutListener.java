/*
 * Runs once after the hot word layout is first laid out. It reports the words now visible, starts
 * the bounce animation and unregisters itself so later layout passes repeat none of this.
 */
package com.cyvolio.downloadprovider.homepage;

import android.view.ViewTreeObserver;

/**
 * HomeHotWordFlowLayout初始化之后的回调
 */
final class HomeHotWordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeHotWordFlowLayout layout;

    HomeHotWordLayoutListener(HomeHotWordFlowLayout homeHotWordFlowLayout) {
        this.layout = homeHotWordFlowLayout;
    }

    @Override
    public final void onGlobalLayout() {
        // subList requires that the visible count is no larger than the data list size.
        HomepageStatReporter.reportHotWordShow(this.layout.getDataList().subList(0, this.layout.getVisibleCount()));
        this.layout.startBounceAnimation();
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
