/*
 * Close button handler: hides the ad and reports a manual close to the ad item; when the ad is
 * already gone nothing is reported, so extra clicks add no reports.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.close.CloseReason;

final class StopAdCloseListener implements View.OnClickListener {
    final StopPosterAd stopPosterAd;

    StopAdCloseListener(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final void onClick(View v) {
        if (this.stopPosterAd.adRootView.getVisibility() != View.GONE) {
            this.stopPosterAd.adRootView.setVisibility(View.GONE);
            if (this.stopPosterAd.stopAd != null) {
                this.stopPosterAd.stopAd.reportClose(new CloseReason("manual"));
            }
        }
    }
}
