/*
 * On each frame of a ValueAnimator, reads the animated fraction and computes a left edge and a
 * right edge from the stored start and end values with AnimationMath.lerp. It then passes both
 * edges to the indicator callback through setIndicatorPosition.
 */
package com.cyvolio.common.commonview.tablayout;

import android.animation.ValueAnimator;

final class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final TabLayout.IndicatorCallback listener;
    final int startLeft;
    final int endLeft;
    final int startRight;
    final int endRight;

    IndicatorAnimatorListener(TabLayout.IndicatorCallback callback, int fromLeft, int toLeft, int fromRight, int toRight) {
        listener = callback;
        startLeft = fromLeft;
        endLeft = toLeft;
        startRight = fromRight;
        endRight = toRight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedFraction returns the fraction after the animator's interpolator is applied,
        // so both edges follow any easing set on the animator.
        float fraction = animation.getAnimatedFraction();
        int left = AnimationMath.lerp(startLeft, endLeft, fraction);
        int right = AnimationMath.lerp(startRight, endRight, fraction);
        listener.setIndicatorPosition(left, right);
    }

}
