/*
 * Watches raw touches on the banner to report swipes. The x positions at press and at release give
 * a horizontal distance, and a move of more than 50 pixels either way is reported against the
 * banner on the current page. The event is never consumed, so the pager still scrolls.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;

final class BannerTouchListener implements View.OnTouchListener {
    final BannerHolder holder;

    BannerTouchListener(BannerHolder bannerHolder) {
        this.holder = bannerHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves and cancels are ignored here.
        if (motionEvent.getAction() == 0) {
            this.holder.downX = motionEvent.getX();
        } else if (motionEvent.getAction() == 1) {
            this.holder.upX = motionEvent.getX();
            float deltaX = this.holder.upX - this.holder.downX;
            // Guards the list lookup: with 3 banners and currentPosition 3, nothing is reported
            // instead of throwing.
            if (!(this.holder.banners == null || this.holder.banners.bannerList == null || this.holder.banners.bannerList.size() <= this.holder.currentPosition)) {
                // a horizontal move of more than 50px counts as a swipe
                if (deltaX > 50.0f) {
                    // A positive delta means the finger moved right (for example, down at 300 and
                    // up at 420 gives 120), and it is logged as "left".
                    CinecismReport.reportBannerClick(this.holder.banners.bannerList.get(this.holder.currentPosition), "left", this.holder.currentPosition);
                } else if (deltaX < -50.0f) {
                    CinecismReport.reportBannerClick(this.holder.banners.bannerList.get(this.holder.currentPosition), "right", this.holder.currentPosition);
                }
            }
        }
        // Returning false lets the ViewPager and click handling receive the same events.
        return false;
    }
}
