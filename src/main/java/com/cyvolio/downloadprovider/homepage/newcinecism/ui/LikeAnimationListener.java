package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.animation.Animation;

/**
 * After the like icon grew, it shrinks back (the next animation), and "+1" floats up over it.
 */
final class LikeAnimationListener implements Animation.AnimationListener {
    final CinecismShortVideoView videoView;
    final Animation nextAnimation;

    LikeAnimationListener(CinecismShortVideoView videoView, Animation nextAnimation) {
        this.videoView = videoView;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.videoView.bottomBar.getNiceImageView().startAnimation(this.nextAnimation);
        this.videoView.plusOnePopup.showAsDropDown(this.videoView.bottomBar.getNiceImageView(), 0,
                -2 * this.videoView.bottomBar.getNiceImageView().getHeight());
        this.videoView.plusOnePopup.getContentView().startAnimation(this.videoView.fadeOutAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
