/*
 * Closes the dialog when its root layout is tapped, through the animated dismiss override.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final BaseFeedbackDialog dialog;

    DismissClickListener(BaseFeedbackDialog base) {
        dialog = base;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
