/*
 * Drives paging of the comment list. When scrolling goes idle near the last rows and the manager's
 * state allows it, it asks the manager to load more comments.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class CommentScrollListener extends RecyclerView.OnScrollListener {
    final TaskDetailCommentManager owner;

    public CommentScrollListener(TaskDetailCommentManager taskDetailCommentManager) {
        this.owner = taskDetailCommentManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // A 0 in either loadMoreState or loadState, or hasMore being false, skips paging entirely.
        if (this.owner.loadMoreState == 0 || this.owner.loadState == 0 || !this.owner.hasMore) {
            return;
        }
        // Load the next page once scrolling stops near the end of the list
        if (i == 0) {
            // Example: with 22 data rows, loading fires once the last visible position reaches 20
            // or more. The cast assumes a LinearLayoutManager.
            if (((LinearLayoutManager) this.owner.recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= this.owner.adapter.getDataCount() - 2) {
                this.owner.loadMoreComments();
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            String tag = TaskDetailCommentManager.TAG;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
