package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.animation.Animation;

/**
 * The "+1" over the like icon goes away once it has faded out.
 */
final class PlusOneAnimationListener implements Animation.AnimationListener {
    final CinecismShortVideoView videoView;

    PlusOneAnimationListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.videoView.plusOnePopup.isShowing()) {
            this.videoView.plusOnePopup.dismiss();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
