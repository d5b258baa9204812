/*
 * Load-more handler for the comment list: reaching the end calls loadComments on the activity to
 * fetch the next page, while pull-to-refresh does nothing.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class CinecismCommentRefreshListener implements XRecyclerView.LoadingListener {
    final CinecismCommentActivity activity;

    CinecismCommentRefreshListener(CinecismCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadComments();
    }

    @Override
    public final void onRefresh() {
    }
}
