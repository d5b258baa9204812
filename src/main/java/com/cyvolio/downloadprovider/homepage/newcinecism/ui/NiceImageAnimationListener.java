/*
 * Chains two animations on the bottom bar's like image: when the animation it listens to ends, the
 * stored next animation starts on that image view.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.animation.Animation;

final class NiceImageAnimationListener implements Animation.AnimationListener {
    final Animation nextAnimation;
    final CinecismFeedViewHolder viewHolder;

    NiceImageAnimationListener(CinecismFeedViewHolder cinecismFeedViewHolder, Animation animation) {
        this.viewHolder = cinecismFeedViewHolder;
        this.nextAnimation = animation;
    }

    /**
     * Start and repeat need no action; only the end triggers the follow-up.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.viewHolder.bottomBar.getNiceImageView().startAnimation(this.nextAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
