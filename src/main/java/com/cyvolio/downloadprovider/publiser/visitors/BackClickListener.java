/*
 * Sends a tap on the title bar's left button to the activity's onBackPressed, which reports an
 * event and then finishes the screen.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VisitActivity activity;

    BackClickListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
