/*
 * Responds to the list reaching its end: it starts auto-play setup when no latest history is held
 * yet, then requests the next page if more exist.
 */
package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.adapter.LoadMoreAdapter;

final class LoadMoreListener implements LoadMoreAdapter.OnLoadMoreListener {
    final HomeFragment fragment;

    LoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if(this.fragment.latestHistory == null) {
            this.fragment.presenter.initAutoPlay(this.fragment.getContext(), false);
        }

        // When hasMore is false nothing is loaded and pageIndex stays unchanged.
        if(this.fragment.hasMore) {
            this.fragment.pageIndex++;
            this.fragment.loadData();
        }
    }
}
