/*
 * Loading listener for the recycler view. A pull-to-refresh runs the fragment's pull refresh when
 * refreshing is allowed, and a load-more request loads further feeds.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class FollowPullListener implements XRecyclerView.LoadingListener {
    final FollowTabFragment fragment;

    FollowPullListener(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onRefresh() {
        if (FollowTabFragment.isRefreshAllowed()) {
            FollowTabFragment.pullRefresh(this.fragment);
            return;
        }
        // With refresh not allowed, the pull state is reset and the indicator closed so the header
        // does not stay open.
        this.fragment.resetPullState();
        this.fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onLoadMore() {
        FollowTabFragment.loadMoreFeeds(this.fragment);
    }
}
