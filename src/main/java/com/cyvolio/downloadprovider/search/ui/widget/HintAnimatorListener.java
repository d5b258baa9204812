/*
 * Animator listener that changes a HintAnimEditText's hint only when the animator reports its end,
 * so the new text appears after the animation rather than at its start.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.animation.Animator;

final class HintAnimatorListener implements Animator.AnimatorListener {
    final HintAnimEditText hintEditText;
    final String hintString;

    HintAnimatorListener(HintAnimEditText hintEditText, String hintString) {
        this.hintEditText = hintEditText;
        this.hintString = hintString;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The hint string was fixed when the listener was built.
        hintEditText.setHintString(hintString);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
