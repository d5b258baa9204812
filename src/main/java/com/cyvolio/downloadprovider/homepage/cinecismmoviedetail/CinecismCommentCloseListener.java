/*
 * Click handler that closes the CinecismCommentActivity it was built with by calling that
 * activity's finish method.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class CinecismCommentCloseListener implements View.OnClickListener {
    final CinecismCommentActivity activity;

    CinecismCommentCloseListener(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
