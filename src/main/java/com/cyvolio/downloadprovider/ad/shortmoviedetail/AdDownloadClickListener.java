/*
 * Handles taps on the download button of the short-movie detail ad. It sends two click reports,
 * then hands the click to the ad item along with the holder's download button.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.home.HomeAdReporter;

final class AdDownloadClickListener implements View.OnClickListener {
    final AdItem2 ad;
    final ShortMovieDetailAdViewHolder holder;

    AdDownloadClickListener(ShortMovieDetailAdViewHolder shortMovieDetailAdViewHolder, AdItem2 adItem2) {
        this.holder = shortMovieDetailAdViewHolder;
        this.ad = adItem2;
    }

    @Override
    public final void onClick(View view) {
        HomeAdReporter.reportClickEvent(this.ad.getPositionId(), this.ad.getAdSource());
        HomeAdReporter.reportAdClick(this.ad, "video_detail_button");
        // The holder constructor installs this listener on downloadButton, so the view passed here
        // is the button that was tapped.
        this.ad.onClick(this.holder.downloadButton);
    }
}
