/*
 * Handles the visitor list's refresh and load-more events by reloading visitors when a network is
 * available.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class RefreshLoadListener implements XRecyclerView.LoadingListener {
    final VisitActivity activity;

    RefreshLoadListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable()) {
            XLToast.showFallbackToast();
            // Ends the refresh indicator even though nothing was requested, so it does not keep
            // spinning while offline.
            activity.recyclerView.refreshComplete();
        } else {
            activity.loadVisitors();
        }
    }

    /**
     * Load-more requests no page here.
     */
    @Override
    public final void onLoadMore() {
    }
}
