/*
 * Keeps the sheet's content layout hidden while its slide-in animation runs and shows it once the
 * animation ends.
 */
package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import android.view.animation.Animation;

final class ContentAnimationListener implements Animation.AnimationListener {
    final FloatFragment fragment;

    ContentAnimationListener(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 8 is View.GONE and 0 below is View.VISIBLE.
        this.fragment.contentLayout.setVisibility(8);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.contentLayout.setVisibility(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
