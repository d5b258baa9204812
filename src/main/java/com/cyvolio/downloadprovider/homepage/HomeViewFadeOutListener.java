/*
 * When the fade-out ends, removes the faded view from the fragment's content layout, finishing
 * what HomeViewFadeOutRunnable started. Start and repeat need no action.
 */
package com.cyvolio.downloadprovider.homepage;

import android.view.animation.Animation;

final class HomeViewFadeOutListener implements Animation.AnimationListener {
    final HomeViewFadeOutRunnable runnable;

    HomeViewFadeOutListener(HomeViewFadeOutRunnable homeViewFadeOutRunnable) {
        this.runnable = homeViewFadeOutRunnable;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.runnable.fragment.contentLayout.removeView(this.runnable.view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
