/*
 * Drives the tip collapse in hideGuide: each frame of the tipWidth-to-0 animation sets the tip's
 * layout width and shifts it right by the width lost, so its right edge stays fixed.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class GuideWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchFloatWindowManager outer;

    GuideWidthUpdateListener(SearchFloatWindowManager searchFloatWindowManager) {
        this.outer = searchFloatWindowManager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Integer animatedValue = (Integer) animation.getAnimatedValue();
        if (this.outer.guideTipView != null) {
            ViewGroup.LayoutParams layoutParams = this.outer.guideTipView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = animatedValue;
                this.outer.guideTipView.requestLayout();
                // Example: with tipWidth 300 and a frame value of 120, the tip sits 180 px right
                // of tipTranslationX.
                this.outer.guideTipView.setTranslationX(this.outer.tipTranslationX + ((float) (this.outer.tipWidth - animatedValue.intValue())));
            }
        }
    }
}
