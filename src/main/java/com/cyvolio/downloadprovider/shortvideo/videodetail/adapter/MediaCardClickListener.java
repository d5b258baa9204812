/*
 * Forwards a media card click to CommentItemViewHolder.onMediaCardClick, passing the clicked
 * view's context.
 */
package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

final class MediaCardClickListener implements View.OnClickListener {
    final CommentItemViewHolder adapter;

    MediaCardClickListener(CommentItemViewHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.onMediaCardClick(v.getContext());
    }
}
