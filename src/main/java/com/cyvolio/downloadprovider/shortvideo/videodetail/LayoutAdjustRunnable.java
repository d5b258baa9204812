/*
 * Deferred task that checks whether the player reaches into the bottom action bar's region, then
 * shows or hides that bar according to the collapsed flag.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.view.ViewGroup;

import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.homepage.SlideHeightController;

final class LayoutAdjustRunnable implements Runnable {
    final ShortMovieDetailActivity activity;
    final ViewGroup.MarginLayoutParams params;

    LayoutAdjustRunnable(ShortMovieDetailActivity activity, ViewGroup.MarginLayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void run() {
        if (this.activity.bottomActionBar == null) {
            return;
        }
        // For example, a top margin of 0 and a height of 1700 on a 1920 screen with a threshold of
        // 300 give 1700 > 1620, so the bar is overlapped.
        if (this.params.topMargin + this.activity.playerLayout.getMeasuredHeight() > ScreenUtil.getScreenHeight() - SlideHeightController.getDragThreshold()) {
            this.activity.bottomActionBar.setOverlapped(true);
        } else {
            this.activity.bottomActionBar.setOverlapped(false);
        }
        this.activity.bottomActionBar.setShown(!this.activity.collapsed, false);
    }
}
