package com.cyvolio.downloadprovider.publiser.living;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the dark mask over the live cover while the cover pans, so the text on it stays readable,
 * and takes it away when the panning stops.
 */
final class CoverAnimatorListener extends AnimatorListenerAdapter {
    final LivingInfoViewHolder holder;

    CoverAnimatorListener(LivingInfoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (holder.livingMask != null) {
            holder.livingMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (holder.livingMask != null) {
            holder.livingMask.setVisibility(View.GONE);
        }
    }
}
