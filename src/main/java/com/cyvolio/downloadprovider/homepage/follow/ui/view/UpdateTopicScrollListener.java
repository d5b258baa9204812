/*
 * Scroll listener for the followed-topics row of FollowUpdateTopicViewHolder. On each scroll state
 * change it passes the state to the topic adapter. When the last item is visible, it asks the
 * parent views not to intercept touch events. onScrolled only calls the superclass.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class UpdateTopicScrollListener extends RecyclerView.OnScrollListener {
    final FollowUpdateTopicViewHolder holder;

    UpdateTopicScrollListener(FollowUpdateTopicViewHolder followUpdateTopicViewHolder) {
        this.holder = followUpdateTopicViewHolder;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.holder.adapter.setScrollState(newState);
        // Requires the LinearLayoutManager set by the holder's constructor; another layout manager
        // would make this cast throw.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        // Same empty-list guard as elsewhere: with no items, itemCount - 1 and
        // findLastVisibleItemPosition both give -1.
        if (childCount > 0 && linearLayoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            RecyclerView topicList = this.holder.recyclerView;
            if (topicList != null) {
                // Ancestors stop intercepting touches for the current gesture, so this list keeps
                // receiving it instead of a scrolling parent taking it over.
                topicList.requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
