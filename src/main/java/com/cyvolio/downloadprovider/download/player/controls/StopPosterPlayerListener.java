/*
 * Player state callbacks for StopPosterAd. Recording and restart events end an outstanding request
 * as not shown. Completion outside mode 4 reports a PV and requests an ad, and any play time
 * change hides a visible ad as a manual close. The prepare, stop, attach, detach, full screen and
 * buffer callbacks do nothing.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.close.CloseReason;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdPVReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.download.player.views.DownloadVodPlayerView;

final class StopPosterPlayerListener implements DownloadVodPlayerView.PlayerStateListener {
    final StopPosterAd stopPosterAd;

    StopPosterPlayerListener(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final void onStartRecord() {
        // Uses the same restart-play message as onRestartPlay and the double-tap path.
        this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-23, "restart play"));
    }

    @Override
    public final void onStartRecordClicked(View view) {
        this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-23, "start record"));
    }

    @Override
    public final void onPlayPrepared() {
    }

    @Override
    public final void onPlayStopped() {
    }

    @Override
    public final void onPlayCompleted() {
        // Mode 4 gets no stop ad on completion; playerMode holds 4 until the first mode change.
        if (this.stopPosterAd.playerMode != 4) {
            AdReporter.reportPv(new AdPVReportInfo(ADConst.THUNDER_AD_INFO.PLAYER_STOP_POSTER_AD.getPositionId()));
            this.stopPosterAd.requestStopAd();
        }
    }

    @Override
    public final void onPlayTimeChanged(int playTime) {
        String tag = StopPosterAd.TAG;
        // The close is reported only on the first tick after the ad became visible, since later
        // ticks find it already gone.
        if (this.stopPosterAd.adRootView.getVisibility() != View.GONE) {
            this.stopPosterAd.adRootView.setVisibility(View.GONE);
            if (this.stopPosterAd.stopAd != null) {
                this.stopPosterAd.stopAd.reportClose(new CloseReason("manual"));
            }
        }
    }

    @Override
    public final void onRestartPlay() {
        this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-23, "restart play"));
    }

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onFullScreenChanged(int mode, boolean full) {
    }

    @Override
    public final void onBufferChanged(int progress) {
    }
}
