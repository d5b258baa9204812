/*
 * Publishes the index of the tapped image cell into the view model's selectedCount value, so its
 * observers can act on that image.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishViewModel;

final class PreviewImageClickListener implements View.OnClickListener {
    final PublishImageAdapter.ImageViewHolder holder;

    PreviewImageClickListener(PublishImageAdapter.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    public final void onClick(View v) {
        AlbumPublishViewModel albumPublishViewModel = this.holder.adapter.viewModel;
        // The adapter position is read at click time, so it matches the cell's current place in
        // the list.
        int adapterPosition = this.holder.getAdapterPosition();
        albumPublishViewModel.selectedCount.setValue(Integer.valueOf(adapterPosition));
    }
}
