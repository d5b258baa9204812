package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.animation.Animation;

/**
 * Tracks the title bar's appear animation for SpeedTipBanner. The banner's animationState is
 * APPEAR from the animation's start until its end and 0 afterwards, which lets setTitleVisible
 * skip a show request while the animation runs.
 */
final class TitleAppearListener implements Animation.AnimationListener {

    final SpeedTipBanner owner;

    TitleAppearListener(SpeedTipBanner spt) {
        super();
        owner = spt;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.animationState = SpeedTipBanner.ANIMATION_STATE_APPEAR;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animationState = 0;
    }

}
