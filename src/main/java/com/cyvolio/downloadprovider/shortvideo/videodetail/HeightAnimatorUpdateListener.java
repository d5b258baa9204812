/*
 * Animator update listener that moves the player from its current height and top margin toward the
 * default height and a zero top margin, using the animator's Float fraction on each frame.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.lite.R;

final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShortMovieDetailActivity activity;
    final int startHeight;
    final int endHeight;
    final int startTopMargin;
    final ViewGroup.MarginLayoutParams params;

    HeightAnimatorUpdateListener(ShortMovieDetailActivity activity, int curHeight, int defaultHeight, int curTopMargin, ViewGroup.MarginLayoutParams params) {
        this.activity = activity;
        this.startHeight = curHeight;
        this.endHeight = defaultHeight;
        this.startTopMargin = curTopMargin;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (!this.activity.isFinishing()) {
            // Linear interpolation: with start 600, end 400 and fraction 0.5, the height is 600 +
            // (400 - 600) * 0.5 = 500; the int cast truncates toward zero.
            int truePlayerHeight = (int) (this.startHeight + ((this.endHeight - this.startHeight) * ((Float) animation.getAnimatedValue()).floatValue()));
            // The top margin shrinks to 0 the same way, so 100 at fraction 0.5 becomes 50.
            int topMargin = (int) (this.startTopMargin + ((0 - this.startTopMargin) * ((Float) animation.getAnimatedValue()).floatValue()));
            this.params.height = truePlayerHeight;
            this.params.topMargin = topMargin;
            // requestLayout makes the player layout measure again with the new values.
            this.activity.playerLayout.requestLayout();
            this.activity.headerView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
    }
}
