/*
 * Click handler that logs a comment-page click with button "comment" for the movie, then opens
 * ShortCommentEditorActivity for a result with the activity's video info.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import android.view.View;

final class CinecismCommentWriteListener implements View.OnClickListener {
    final CinecismCommentActivity activity;

    CinecismCommentWriteListener(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CinecismStatReporter.reportCommentPageClick(activity.movieId, "comment");
        ShortCommentEditorActivity.start(activity,activity.videoInfo);
    }
}
