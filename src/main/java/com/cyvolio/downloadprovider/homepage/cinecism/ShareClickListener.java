/*
 * Click handler for the share footer of the detail activity: it always reports the click, then
 * reports a "share" action only when the activity holds item info.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    ShareClickListener(CinecismDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CinecismDetailActivity.reportClick(activity, "cinecism_comment_foot");
        if (activity.cinecismInfo != null) {
            CinecismReporter.report(activity.cinecismInfo.id, activity.cinecismInfo.authorId, activity.cinecismInfo.source, "share");
        }
    }
}
