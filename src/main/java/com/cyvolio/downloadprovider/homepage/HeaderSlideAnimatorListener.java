/*
 * Keeps HomeHeaderAnimator.animating true while one header slide animation runs, so
 * HomeTouchListener starts no new slide until it ends.
 */
package com.cyvolio.downloadprovider.homepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HeaderSlideAnimatorListener extends AnimatorListenerAdapter {
    final HomeHeaderAnimator headerAnimator;
    final boolean isDown;

    HeaderSlideAnimatorListener(HomeHeaderAnimator homeHeaderAnimator, boolean isDown) {
        this.headerAnimator = homeHeaderAnimator;
        this.isDown = isDown;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        new StringBuilder("End---isDown=").append(this.isDown);
        // Cleared on cancel as well, because the framework calls onAnimationEnd after
        // onAnimationCancel.
        this.headerAnimator.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        new StringBuilder("Start---isDown=").append(this.isDown);
        this.headerAnimator.animating = true;
    }
}
