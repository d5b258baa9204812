/*
 * Drives LikeView's Lottie animation from a ValueAnimator by writing each frame's animated value,
 * from 0 to 1, as the Lottie progress.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.animation.ValueAnimator;

final class LikeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final LikeView likeView;

    LikeAnimatorListener(LikeView view) {
        likeView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast to Float holds because LikeView.playLikeAnimation builds the animator with
        // ofFloat.
        likeView.niceLottieView.setProgress(((Float) animation.getAnimatedValue()).floatValue());
    }
}
