/*
 * Fades the given view from opaque to transparent over 100 ms and attaches
 * HomeViewFadeOutListener, which removes the view from the content layout when the fade ends.
 */
package com.cyvolio.downloadprovider.homepage;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 视图淡出后从首页移除
 */
final class HomeViewFadeOutRunnable implements Runnable {
    final HomeFragment fragment;
    final View view;

    HomeViewFadeOutRunnable(HomeFragment homeFragment, View view) {
        this.fragment = homeFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(100);
        this.view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new HomeViewFadeOutListener(this));
    }
}
