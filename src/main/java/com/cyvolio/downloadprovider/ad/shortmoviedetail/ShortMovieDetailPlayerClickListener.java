/*
 * Handles taps on the player ad. It passes the click to the controller's ad together with the view
 * given at construction, and in ad mode 0 sends a click report before that call and an event
 * report after it.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.View;

import com.cyvolio.downloadprovider.ad.home.HomeAdReporter;

public final class ShortMovieDetailPlayerClickListener implements View.OnClickListener {
    final ShortMovieDetailPlayerAdController host;
    final View view;

    public ShortMovieDetailPlayerClickListener(ShortMovieDetailPlayerAdController controller, View view) {
        this.host = controller;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.host.adMode == 0) {
            HomeAdReporter.reportAdClick(this.host.ad, "video_detail_player_button");
        }
        this.host.ad.onClick(this.view);
        if (this.host.adMode == 0) {
            this.host.reportEvent("adv_bigvideo_detail_click");
        }
    }
}
