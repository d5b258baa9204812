/*
 * When the animation it is attached to ends, stores the given position as the callback's
 * selectedPosition and resets its selectionOffset to 0, leaving the indicator state on a single
 * tab.
 */
package com.cyvolio.common.commonview.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class IndicatorResetListener extends AnimatorListenerAdapter {
    final TabLayout.IndicatorCallback target;
    final int position;

    IndicatorResetListener(TabLayout.IndicatorCallback callback, int pos) {
        target = callback;
        position = pos;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation still leaves
        // this position selected.
        target.selectedPosition = position;
        target.selectionOffset = 0f;
    }

}
