package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.InfoHolder;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;

/**
 * A picker cell bound to one holder of the adapter's list.
 */
public abstract class MediaViewHolder extends RecyclerView.ViewHolder {
    final MediaPickViewModel viewModel;

    public MediaViewHolder(View itemView, MediaPickViewModel viewModel) {
        super(itemView);
        this.viewModel = viewModel;
    }

    protected final View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public abstract void bind(InfoHolder infoHolder);
}
