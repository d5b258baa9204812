/*
 * Finishes a deferred dismissal: when the dialog's exit animation ends, it closes the window
 * through superDismiss.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {

    final BaseFeedbackDialog dialog;

    DismissAnimationListener(BaseFeedbackDialog baseFeedbackDialog) {
        dialog = baseFeedbackDialog;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Calling dialog.dismiss() here would start the exit animation again instead of closing.
        dialog.superDismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
