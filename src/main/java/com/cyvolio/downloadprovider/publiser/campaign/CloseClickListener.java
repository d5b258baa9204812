/*
 * Click listener that closes the MoreTopicActivity it holds, by calling finish on it, when the
 * view it is attached to is clicked.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final MoreTopicActivity activity;

    CloseClickListener(MoreTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
