package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class LoadMoreListener implements XRecyclerView.LoadingListener {
    final HistoryDynamicItemFragment fragment;

    LoadMoreListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    /**
     * A pull-down loads the list again from the top; a drag up at the end loads the next page.
     */
    @Override
    public final void onRefresh() {
        this.fragment.refresh();
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadMore();
    }
}
