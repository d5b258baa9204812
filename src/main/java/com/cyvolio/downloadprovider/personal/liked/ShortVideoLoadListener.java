/*
 * Sends the liked-video list's load-more event to LikeShortVideoFragment.loadMore and ignores
 * pull-to-refresh events.
 */
package com.cyvolio.downloadprovider.personal.liked;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

/**
 * 点赞短视频加载更多回调
 */

final class ShortVideoLoadListener implements XRecyclerView.LoadingListener {

    final LikeShortVideoFragment fragment;

    ShortVideoLoadListener(LikeShortVideoFragment fragment) {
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
