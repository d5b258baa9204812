/*
 * Animator callbacks for the link-change Lottie animation: the stock icon is hidden while it
 * plays, and on end or cancel the icon comes back showing the has-url drawable and the Lottie view
 * is detached from the window.
 */
package com.cyvolio.downloadprovider.search.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.downloadprovider.lite.R;

final class ChangeLinkAnimatorListener extends AnimatorListenerAdapter {

    final ShowLottieRunnable owner;

    ChangeLinkAnimatorListener(ShowLottieRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.window.iconView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.window.iconView.setVisibility(View.VISIBLE);
        owner.window.iconView.setImageResource(R.drawable.search_float_window_has_url);
        // The field is checked and cleared before removal, so when cancel is followed by end, as
        // Android animators do, the view is removed only once.
        if (this.owner.window.lottieView != null) {
            LottieAnimationView view = this.owner.window.lottieView;
            owner.window.lottieView = null;
            this.owner.window.removeView(view);
        }

    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Same restore as on end, so a cancelled animation still leaves the has-url icon showing.
        owner.window.iconView.setVisibility(View.VISIBLE);
        owner.window.iconView.setImageResource(R.drawable.search_float_window_has_url);
        if (this.owner.window.lottieView != null) {
            LottieAnimationView view = this.owner.window.lottieView;
            owner.window.lottieView = null;
            this.owner.window.removeView(view);
        }
    }

}
