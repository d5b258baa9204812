/*
 * Makes the countdown hint visible at the moment the alpha fade-in animator starts. Because of
 * that animator's start delay, this happens 200 ms after the show set begins.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CountDownHintShowListener extends AnimatorListenerAdapter {
    final PlayerVolumeView volumeView;

    CountDownHintShowListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        volumeView.countDownHintView.setVisibility(View.VISIBLE);
    }
}
