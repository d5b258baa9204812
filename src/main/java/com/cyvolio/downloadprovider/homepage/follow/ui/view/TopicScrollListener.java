/*
 * Scroll listener for a list owned by SearchManager. Whenever the scroll state changes and the
 * last item is visible, it tells the manager through SearchManager.onScrolledToEnd. It also
 * forwards every new state to the manager's adapter. onScrolled only calls the superclass.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class TopicScrollListener extends RecyclerView.OnScrollListener {
    final SearchManager manager;

    TopicScrollListener(SearchManager searchManager) {
        this.manager = searchManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Requires a LinearLayoutManager; any other layout manager makes this cast throw
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        // childCount > 0 guards the empty list: with zero items itemCount - 1 is -1, which equals
        // the NO_POSITION value -1 that findLastVisibleItemPosition returns, so the end would
        // match falsely.
        if (childCount > 0 && linearLayoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            SearchManager.onScrolledToEnd(this.manager);
        }
        // Forwarded on every state change, after the end check.
        this.manager.adapter.setScrollState(newState);
    }
}
