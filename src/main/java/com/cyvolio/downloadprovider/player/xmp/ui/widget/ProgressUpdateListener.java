/*
 * Copies each animated value of a ValueAnimator into the Lottie view's progress. The cast needs a
 * float-valued animator, such as one from ValueAnimator.ofFloat.
 */
package com.cyvolio.downloadprovider.player.xmp.ui.widget;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DoubleClickAnimationView view;

    public ProgressUpdateListener(DoubleClickAnimationView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.lottieView.setProgress((Float) animation.getAnimatedValue());
    }
}
