/*
 * Posted by updateLinkState to play the link-change animation: it inflates a Lottie view, adds it
 * to the window, starts it and attaches a ChangeLinkAnimatorListener that later removes it.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.app.Activity;
import android.view.LayoutInflater;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.lite.R;

final class ShowLottieRunnable implements Runnable {
    final SearchFloatWindow window;
    final Activity activity;

    ShowLottieRunnable(SearchFloatWindow window, Activity activity) {
        this.window = window;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Passing the window as parent with attach false gives the view matching layout params
        // before addView.
        window.lottieView = (LottieAnimationView) LayoutInflater.from(activity).inflate(R.layout.search_float_change_link_lottie, window, false);
        window.addView(window.lottieView);
        window.lottieView.playAnimation();
        window.lottieView.addAnimatorListener(new ChangeLinkAnimatorListener(this));
    }
}
