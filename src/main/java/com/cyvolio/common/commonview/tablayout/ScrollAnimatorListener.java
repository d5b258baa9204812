/*
 * On each animation frame, scrolls the TabLayout horizontally to the animator's current value and
 * keeps the vertical scroll at 0.
 */
package com.cyvolio.common.commonview.tablayout;

import android.animation.ValueAnimator;

final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    ScrollAnimatorListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    final TabLayout tabLayout;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator built with int values, for example ValueAnimator.ofInt; a
        // float animator here would throw ClassCastException.
        Integer scrollX = (Integer) animation.getAnimatedValue();
        tabLayout.scrollTo(scrollX, 0);
    }

}
