/*
 * Paging listener for the comment list. Pull refresh only closes the header. Load-more asks the
 * comment model for the next page only when both comment loads have finished and the network is
 * up. Otherwise it ends the footer at once.
 */
package com.cyvolio.downloadprovider.homepage.album;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class LoadMoreListener implements XRecyclerView.LoadingListener {

    final AlbumDetailActivity activity;


    LoadMoreListener(AlbumDetailActivity albumDetailActivity) {
        this.activity = albumDetailActivity;
    }

    /** Pull refresh is turned off on this page; a refresh only closes the header. */
    @Override
    public final void onRefresh() {
        activity.recyclerView.refreshComplete();
    }

    @Override
    public final void onLoadMore() {
        // Both states must be loaded (2); a load still running (0) or a failure (1) blocks paging.
        boolean isNotLoading =
                this.activity.adapter.hotLoadState == 2
                        && this.activity.adapter.latestLoadState == 2;

        if (!isNotLoading) {
            // Ending the load here keeps the footer from spinning when no request is sent.
            activity.recyclerView.loadMoreComplete();
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            activity.recyclerView.loadMoreComplete();
            XLToast.showToast(activity.getString(R.string.net_disable));
            return;
        }
        activity.commentModel.loadMoreComments();

    }
}
