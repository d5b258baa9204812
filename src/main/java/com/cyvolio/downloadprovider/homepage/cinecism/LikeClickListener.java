/*
 * Click handler for the like control of the detail activity: while the activity is not busy it
 * performs the like, then reports a "like" action for the current item.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final CinecismDetailActivity activity;

    LikeClickListener(CinecismDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isBusy()) {
            CinecismDetailActivity.doLike(activity, activity.cinecismInfo);
            CinecismReporter.report(activity.cinecismInfo.id, activity.cinecismInfo.authorId, activity.cinecismInfo.source, "like");
        }
    }
}
