/*
 * Applies comment changes broadcast by the update dispatcher to the rows of one adapter, ignoring
 * events for other movies. Likes and edits change the matching comment row in place and redraw
 * only that row. Deletions and additions change the view model's comment count and remove or
 * insert a row. They then call refreshItems to fix top lines, totals and the empty placeholder.
 * Each search stops at the first comment row whose id matches.
 */
package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.adapter;

import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.CinecismCommentChangeListener;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismCommentData;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CinecismListItem;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.ShortCommentBaseInfo;

final class CommentEventListener implements CinecismCommentChangeListener {
    final CinecismMovieDetailAdapter adapter;

    CommentEventListener(CinecismMovieDetailAdapter adapter) {
        this.adapter = adapter;
    }

    // action 1: comment liked, action 2: comment deleted
    @Override
    public final void onCommentUpdated(int action, int commentId, int likeCount, String movieId, String text) {
        // A null id or another movie's id drops the event.
        if (movieId != null && movieId.equals(adapter.movieId)) {
            if (action == 1) {
                if (!(adapter.items == null || adapter.items.isEmpty())) {
                    int itemCount = adapter.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        CinecismListItem item = adapter.getItem(i);
                        if (item != null && item.type == 1) {
                            CinecismCommentData data = (CinecismCommentData) item.data;
                            if (data != null && commentId == data.commentInfo.id) {
                                // The sender passes the count from before the like, so 10 becomes
                                // 11 here.
                                data.commentInfo.likeCount = likeCount + 1;
                                data.liked = true;
                                adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            int position;
            if (action == 2) {
                // The count goes down before the search, even when the deleted comment is not in
                // the list.
                if (adapter.viewModel != null && adapter.viewModel.commentCount.getValue() != null) {
                    adapter.viewModel.commentCount.setValue(adapter.viewModel.commentCount.getValue() - 1);
                }
                if (adapter.items != null && !adapter.items.isEmpty()) {
                    int itemCount = adapter.getItemCount();
                    boolean found = false;
                    CinecismListItem target = null;
                    for (position = 0; position < itemCount; position++) {
                        target = adapter.getItem(position);
                        if (target != null && target.type == 1) {
                            CinecismCommentData data = (CinecismCommentData) target.data;
                            if (!(data == null || data.commentInfo == null || commentId != data.commentInfo.id)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        // The row-removed notice is followed by a full redraw from refreshItems.
                        // That call moves the top line to the new first comment, and puts a
                        // placeholder back if this was the last comment row.
                        adapter.items.remove(target);
                        adapter.notifyItemRemoved(position);
                        adapter.refreshItems();
                        return;
                    }
                }
            }
        }
    }

    // action 3: comment edited, action 4: comment added
    @Override
    public final void onCommentChanged(int action, CinecismCommentData commentData) {
        if (commentData.commentInfo != null) {
            ShortCommentBaseInfo comment = commentData.commentInfo;
            // The movie id is a number here and is compared by its string form with the adapter's
            // id.
            if (comment != null && String.valueOf(comment.movieId).equals(adapter.movieId)) {
                int itemCount;
                int i;
                CinecismListItem item;
                CinecismCommentData data;
                if (action == 3) {
                    if (!(adapter.items == null || adapter.items.isEmpty())) {
                        itemCount = adapter.getItemCount();
                        for (i = 0; i < itemCount; i++) {
                            item = adapter.getItem(i);
                            if (item != null && item.type == 1) {
                                data = (CinecismCommentData) item.data;
                                if (data != null && comment.id == data.commentInfo.id) {
                                    // Only the text is copied over; the row's other data stays as
                                    // it was.
                                    data.commentInfo.content = comment.content;
                                    adapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                        return;
                    }
                    return;
                } else if (action == 4) {
                    // The new comment raises the count by one, for example from 12 to 13.
                    if (adapter.viewModel != null && adapter.viewModel.commentCount.getValue() != null) {
                        adapter.viewModel.commentCount.setValue(adapter.viewModel.commentCount.getValue() + 1);
                    }
                    if (commentData != null) {
                        item = new CinecismListItem(1, commentData);
                        itemCount = adapter.getItemCount();
                        i = 0;
                        // Same slot as addItems position 1, after the header and special item, so
                        // the new comment leads the comment section.
                        if (adapter.hasHeader) {
                            i = 1;
                        }
                        if (adapter.hasSpecialItem) {
                            i++;
                        }
                        if (i >= itemCount) {
                            adapter.items.add(item);
                        } else {
                            adapter.items.add(i, item);
                        }
                        // refreshItems then drops the empty placeholder, which now sits after the
                        // new row, and gives the top line to the new comment.
                        adapter.refreshItems();
                    }
                }
            }
        }
    }
}
