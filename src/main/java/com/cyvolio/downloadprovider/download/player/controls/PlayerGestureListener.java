/*
 * Gesture callbacks that StopPosterAd adds to the playback info. A double tap while not playing
 * asks for a stop poster ad, and a double tap during playback ends an outstanding one. A single
 * tap hides a visible ad as a manual close. Every callback returns false, and the other gestures
 * do nothing.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.close.CloseReason;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdPVReportInfo;
import com.cyvolio.downloadprovider.ad.common.report.AdReporter;
import com.cyvolio.downloadprovider.download.player.views.backgroundlayer.PlayerGestureView;

final class PlayerGestureListener implements PlayerGestureView.GestureListener {
    final StopPosterAd stopPosterAd;

    PlayerGestureListener(StopPosterAd stopPosterAd) {
        this.stopPosterAd = stopPosterAd;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // Nothing happens after playback completed; otherwise a PV is reported before the request,
        // and requestStopAd itself loads only when paused and no load is in flight.
        if (this.stopPosterAd.playerController != null) {
            if (!this.stopPosterAd.playerController.isCompleted()) {
                if (!this.stopPosterAd.playerController.isPlaying()) {
                    AdReporter.reportPv(new AdPVReportInfo(ADConst.THUNDER_AD_INFO.PLAYER_STOP_POSTER_AD.getPositionId()));
                    this.stopPosterAd.requestStopAd();
                } else {
                    this.stopPosterAd.reportAdNotShown(AdErrorInfo.create(-23, "restart play"));
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final void onFling(MotionEvent e) {
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY) {
    }

    @Override
    public final boolean onSingleTap() {
        String tag = StopPosterAd.TAG;
        // The close is reported only when the ad was not already gone, so repeated taps report it
        // once.
        if (this.stopPosterAd.adRootView.getVisibility() != View.GONE) {
            this.stopPosterAd.adRootView.setVisibility(View.GONE);
            if (this.stopPosterAd.stopAd != null) {
                this.stopPosterAd.stopAd.reportClose(new CloseReason("manual"));
            }
        }
        return false;
    }

    @Override
    public final boolean onGestureStart() {
        return false;
    }

    @Override
    public final boolean onGestureEnd() {
        return false;
    }
}
