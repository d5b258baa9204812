/*
 * Copies each animated float into the bounce view's animatedValue and asks for a redraw only when
 * the value has changed.
 */
package com.cyvolio.common.commonview;

import android.animation.ValueAnimator;

final class BounceLoadingViewUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final BounceLoadingView bounceView;

    BounceLoadingViewUpdateListener(BounceLoadingView owner) {
        bounceView = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float data = ((Float) animation.getAnimatedValue()).floatValue();
        // Equal values are skipped to avoid needless invalidations; postInvalidate may be called
        // from any thread.
        if (data != bounceView.animatedValue) {
            bounceView.animatedValue = data;
            bounceView.postInvalidate();
        }
    }

}
