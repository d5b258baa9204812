/*
 * Sends the review list's load-more event to LikeCinecismFragment.loadMore and ignores
 * pull-to-refresh events.
 */
package com.cyvolio.downloadprovider.personal.liked;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

/**
 * 分页加载回调
 */

final class CinecismLoadListener implements XRecyclerView.LoadingListener {

    final LikeCinecismFragment fragment;

    CinecismLoadListener(LikeCinecismFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // do nothing
    }

    @Override
    public final void onLoadMore() {
        fragment.loadMore();
    }
}
