package com.cyvolio.downloadprovider.download.center.newcenter;

import android.view.animation.Animation;

/**
 * Finishes the title bar's disappear animation for SpeedTipBanner. It marks animationState as
 * DISAPPEAR while the fade runs, then resets the state and applies the visibility requested in
 * setTitleVisible.
 */
final class TitleDisappearListener implements Animation.AnimationListener {

    final int targetVisibility;

    final SpeedTipBanner owner;

    TitleDisappearListener(SpeedTipBanner spt, int targetVisibility) {
        super();
        owner = spt;
        this.targetVisibility = targetVisibility;
    }
    @Override
    public final void onAnimationStart(Animation animation) {
        owner.animationState = SpeedTipBanner.ANIMATION_STATE_DISAPPEAR;
    }
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animationState = 0;
        // The target visibility is applied only here, so the bar stays visible while the fade
        // plays.
        owner.titleView.setVisibility(targetVisibility);
    }
}
