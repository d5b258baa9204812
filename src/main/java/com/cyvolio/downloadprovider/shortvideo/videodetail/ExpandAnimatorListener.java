/*
 * Animator listener for the player resize animation that updates the detail screen at its start,
 * cancel and end, skipping each step once the activity is finishing. The start hides the mask
 * view, while both cancel and end re-run the layout-changed hook, re-fit the header and tell the
 * animation handler that the run is over.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.animation.Animator;
import android.view.ViewGroup;

final class ExpandAnimatorListener implements Animator.AnimatorListener {
    final ShortMovieDetailActivity activity;
    final ViewGroup.MarginLayoutParams params;

    ExpandAnimatorListener(ShortMovieDetailActivity activity, ViewGroup.MarginLayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (!this.activity.isFinishing()) {
            this.activity.maskView.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (!this.activity.isFinishing()) {
            ShortMovieDetailActivity.onPlayerLayoutChanged(this.activity);
            this.activity.adjustHeader(this.activity, this.activity.headerView);
            this.activity.animationHandler.onAnimationFinished();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only a completed run also applies the final layout params and reports the player as
        // resized; a cancelled run leaves out both steps.
        if (!this.activity.isFinishing()) {
            ShortMovieDetailActivity.onPlayerLayoutChanged(this.activity);
            this.activity.adjustHeader(this.activity, this.activity.headerView);
            ShortMovieDetailActivity.applyPlayerLayoutParams(this.activity, this.params);
            this.activity.onPlayerResized();
            this.activity.animationHandler.onAnimationFinished();
        }
    }
}
