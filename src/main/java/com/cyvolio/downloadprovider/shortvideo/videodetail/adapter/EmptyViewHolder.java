package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * No comments yet.
 */
public class EmptyViewHolder extends BaseDetailViewHolder {
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    public EmptyViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bindData(DetailItem item) {
        itemView.setVisibility(View.VISIBLE);
    }
}
