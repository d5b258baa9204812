/*
 * Click handler that retries by calling the activity's loadComments, the same call the list's
 * load-more handler makes.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class CinecismCommentRetryListener implements View.OnClickListener {
    final CinecismCommentActivity activity;

    CinecismCommentRetryListener(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadComments();
    }
}
