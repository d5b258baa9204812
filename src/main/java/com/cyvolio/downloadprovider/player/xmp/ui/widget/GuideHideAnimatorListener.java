/*
 * Listener on the guide hide set. It removes the "not open now" button as soon as collapsing
 * starts. Whether the set ends or is cancelled, it calls resetGuide, so the area is left at
 * minimum width with both text views gone.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideHideAnimatorListener extends AnimatorListenerAdapter {
    final PlayerVolumeView volumeView;

    GuideHideAnimatorListener(PlayerVolumeView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        volumeView.resetGuide();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        volumeView.resetGuide();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        volumeView.notOpenNowButton.setVisibility(View.GONE);
    }
}
