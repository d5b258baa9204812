/*
 * Copies each animated value onto a view's X and Y scale so the view grows or shrinks evenly. The
 * animator must produce Float values, or the cast fails.
 */
package com.cyvolio.downloadprovider.homepage;

import android.animation.ValueAnimator;
import android.view.View;

final class HomeHotWordScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;
    final HomeHotWordFlowLayout layout;

    HomeHotWordScaleListener(HomeHotWordFlowLayout homeHotWordFlowLayout, View view) {
        this.layout = homeHotWordFlowLayout;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.setScaleX(floatValue);
        this.view.setScaleY(floatValue);
    }
}
