/*
 * Makes a view visible when its fade-in animation starts, so views that were GONE appear as the
 * animation begins. BaseFeedbackDialog.fadeInView attaches it to the input controls and the list.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

    final BaseFeedbackDialog dialog;
    final View view;

    ShowAnimationListener(BaseFeedbackDialog baseFeedbackDialog, View vie) {
        dialog = baseFeedbackDialog;
        view = vie;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
