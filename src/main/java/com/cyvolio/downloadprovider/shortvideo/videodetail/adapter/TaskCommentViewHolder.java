package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

/**
 * A comment row of a download task's comments, in the adapter that lists them.
 */
public class TaskCommentViewHolder extends CommentViewHolder {
    final ShortMovieDetailAdapter adapter;

    public TaskCommentViewHolder(View itemView, ShortMovieDetailAdapter adapter, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(itemView, callback);
        this.adapter = adapter;
    }
}
