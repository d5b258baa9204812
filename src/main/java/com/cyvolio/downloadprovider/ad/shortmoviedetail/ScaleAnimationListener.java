/*
 * Chains the like-icon animations. When the first scale animation on the icon ends, the icon is
 * marked selected and the second animation, stored at construction, is started on it.
 */
package com.cyvolio.downloadprovider.ad.shortmoviedetail;

import android.view.animation.Animation;

final class ScaleAnimationListener implements Animation.AnimationListener {
    final Animation animation;
    final ShortMovieDetailAdViewHolder holder;

    ScaleAnimationListener(ShortMovieDetailAdViewHolder shortMovieDetailAdViewHolder, Animation animation) {
        this.holder = shortMovieDetailAdViewHolder;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The icon is selected before the second animation starts, so it plays in the selected
        // state.
        this.holder.goodIcon.setSelected(true);
        this.holder.goodIcon.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
