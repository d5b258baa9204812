/*
 * Restores the checkbox and hides the Lottie view once the "volume opened" animation ends or is
 * cancelled, so the checkbox comes back either way.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class VolumeOpenedAnimationListener extends AnimatorListenerAdapter {
    final PlayerVolumeView volumeView;
    VolumeOpenedAnimationListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // 显示音量开启checkbox
        volumeView.setVolumeCheckBoxVisibility(true);
        // 隐藏动画
        volumeView.hideOpenedView();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // End and cancel take the same steps, so a cancelAnimation from a click listener leaves
        // the same state as a finished run.
        super.onAnimationEnd(animation);
        // 显示音量开启checkbox
        volumeView.setVolumeCheckBoxVisibility(true);
        // 隐藏动画
        volumeView.hideOpenedView();
    }
}
