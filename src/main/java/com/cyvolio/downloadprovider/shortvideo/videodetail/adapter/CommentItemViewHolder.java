package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

/**
 * A comment row of a detail page or album; a comment on a video shows the video as a card that
 * opens it.
 */
public class CommentItemViewHolder extends CommentViewHolder {
    public CommentItemViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener callback) {
        super(itemView, callback);
    }

    /** The card of the commented video was clicked: opens that video's page. */
    final void onMediaCardClick(Context context) {
        if (itemModel == null || itemModel.getRelatedVideoInfo() == null) {
            return;
        }
        ShortMovieDetailActivity.start(context, ShortMovieDetailActivity.ShortMovieParams.create(
                itemModel.getRelatedVideoInfo(), itemModel.getRelatedUserInfo(), null, null,
                ShortMovieDetailActivity.From.FEED_FLOW));
    }
}
