package com.cyvolio.downloadprovider.shortvideo.videodetail.adapter;

import android.view.View;

import com.cyvolio.downloadprovider.shortvideo.videodetail.model.DetailItem;

/**
 * The comments could not be loaded: a click asks the listener to load again (action 25).
 */
public class ErrorViewHolder extends BaseDetailViewHolder {
    final ShortMovieDetailAdapter.OnItemActionListener listener;

    public ErrorViewHolder(View itemView, ShortMovieDetailAdapter.OnItemActionListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onItemAction(v, 25, null);
            }
        });
    }

    @Override
    public void bindData(DetailItem item) {
        itemView.setVisibility(View.VISIBLE);
    }
}
