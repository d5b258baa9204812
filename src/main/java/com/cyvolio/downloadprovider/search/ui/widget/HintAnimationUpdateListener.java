/*
 * An animator update listener that drives HintAnimEditText's hint slide. Each frame it writes the
 * animated value into the view's baseline and redraws the view.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.animation.ValueAnimator;

final class HintAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HintAnimEditText hintEditText;
    final String hintString;

    HintAnimationUpdateListener(HintAnimEditText hintAnimEditText, String str) {
        this.hintEditText = hintAnimEditText;
        this.hintString = str;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        hintEditText.baseline = ((Float) animation.getAnimatedValue()).floatValue();
        // From the halfway point on, each frame sets the new hint and shifts the baseline by minus
        // two hintOffsets, so the new text enters from the opposite side. For example, with
        // hintOffset -30 the value -45 is drawn at 15 and the final -60 at 0.
        if (hintEditText.baseline < hintEditText.hintOffset) {
            hintEditText.setHintString(hintString);
            hintEditText.baseline -= hintEditText.hintOffset * 2.0f;
        }
        hintEditText.invalidate();
    }
}
