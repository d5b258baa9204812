/*
 * Comment button handler that either jumps down to the comments or scrolls back up, then logs a
 * discuss click.
 */
package com.cyvolio.downloadprovider.homepage.album;

import android.view.View;

final class ScrollToDiscussListener implements View.OnClickListener {
    final AlbumDetailActivity activity;

    ScrollToDiscussListener(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isDataMissing()) {
            return;
        }
        // The hot-comments header position is preferred, with the latest header as the fallback.
        // The recycler's header view count is then added to turn this adapter position into a list
        // position.
        int i = activity.adapter.indexOfHotHeader();
        if (i == -1) {
            i = activity.adapter.indexOfLatestHeader();

        }
        int first = activity.layoutManager.findFirstVisibleItemPosition();

        int headers = activity.recyclerView.getHeaderViewsCount();
        // For example, with 1 header view and the hot header at 3 the threshold is 4. If the first
        // visible item is 2 and the list can still scroll down, it scrolls to the comments;
        // otherwise scrollListTo is called with 1.
        if ((first < (i + headers)) && activity.recyclerView.canScrollVertically(1)) {
            activity.scrollToComment();
        } else {
            AlbumDetailActivity.scrollListTo(activity, headers);
        }
        activity.statData.reportClick("discuss");
    }
}
