package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class LoadMoreListener implements XRecyclerView.LoadingListener {
    final HistoryDynamicItemFragment fragment;

    LoadMoreListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    /**
     * The first callback triggers refresh. The second is intentionally empty.
     */
    @Override
    public final void onRefresh() {
        this.fragment.refresh();
    }

    @Override
    public final void onLoadMore() {
    }
}
