package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.homepage.follow.ui.FollowTopicAdapter;

/**
 * A topic list that grows by pages: its adapter, and the next page asked for (once at a time, while
 * there are more) when the list is scrolled to its end.
 */
final class SearchManager {
    final FollowTopicAdapter adapter;
    final Runnable loadNextPage;
    boolean loading;
    boolean hasMore = true;

    SearchManager(RecyclerView list, FollowTopicAdapter adapter, Runnable loadNextPage) {
        this.adapter = adapter;
        this.loadNextPage = loadNextPage;
        list.addOnScrollListener(new TopicScrollListener(this));
    }

    static void onScrolledToEnd(SearchManager manager) {
        if (manager.loading || !manager.hasMore) {
            return;
        }
        manager.loading = true;
        manager.loadNextPage.run();
    }
}
