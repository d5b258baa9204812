/*
 * Listener on the guide show set. The "not open now" button appears only once expansion completes.
 * A cancelled show calls resetGuide, which collapses the area instead of leaving it partly open.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideShowAnimatorListener extends AnimatorListenerAdapter {
    final PlayerVolumeView volumeView;

    GuideShowAnimatorListener(PlayerVolumeView volumeView) {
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
        volumeView.notOpenNowButton.setVisibility(View.VISIBLE);
    }
}
