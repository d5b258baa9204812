package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class LoadMoreListener implements XRecyclerView.b_2 {
    final HistoryDynamicItemFragment fragment;

    LoadMoreListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    /**
     * The first callback triggers refresh. The second is intentionally empty.
     */
    @Override
    public final void a() {
        this.fragment.refresh();
    }

    @Override
    public final void b() {
    }
}
