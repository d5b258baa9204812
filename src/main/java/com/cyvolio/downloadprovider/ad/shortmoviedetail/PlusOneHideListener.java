/*
 * Hides the holder's "+1" label when its float-out animation ends, so the label that
 * playLikeAnimation shows does not stay on screen.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.animation.Animation;

final class PlusOneHideListener implements Animation.AnimationListener {
    final ShortMovieDetailAdViewHolder holder;

    PlusOneHideListener(ShortMovieDetailAdViewHolder shortMovieDetailAdViewHolder) {
        this.holder = shortMovieDetailAdViewHolder;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 0 and 8 are View.VISIBLE and View.GONE. The check skips the call when the label is
        // already hidden.
        if (this.holder.plusOneView.getVisibility() == 0) {
            this.holder.plusOneView.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
