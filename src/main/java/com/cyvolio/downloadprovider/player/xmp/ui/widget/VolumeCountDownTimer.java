/*
 * Countdown that VolumeGuideController uses while a guide is visible. Each tick publishes the
 * whole seconds left to countDownData. Completion posts guide info with reason guide_success,
 * which the controller treats as a close that keeps the show timer running.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import com.cyvolio.downloadprovider.ad.splash.SplashCountDownTimer;
import com.cyvolio.downloadprovider.homepage.choiceness.VolumeGuideManager.VolumeGuideInfo;

import java.util.concurrent.TimeUnit;

final class VolumeCountDownTimer extends SplashCountDownTimer {
    final VolumeGuideController controller;

    VolumeCountDownTimer(VolumeGuideController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = controller;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // toSeconds truncates, so 4999 ms left gives 4 and 999 ms gives 0. setValue must be called
        // on the main thread.
        controller.countDownData.setValue((int) TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
    }

    @Override
    public final void onFinish() {
        controller.postGuideInfo(VolumeGuideInfo.create("guide_success"));
    }
}
