/*
 * Paging listener for the history list. Pull-to-refresh does nothing. Reaching the end calls
 * loadData, whose result HistoryFeedLoadCallback applies before ending the load-more state.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class HistoryRefreshListener implements XRecyclerView.LoadingListener {
    final HistoryPublishItemFragment fragment;

    @Override // com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView.LoadingListener
    public final void onRefresh() {
    }

    HistoryRefreshListener(HistoryPublishItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView.LoadingListener
    public final void onLoadMore() {
        this.fragment.loadData();
    }
}
