/*
 * Removes the tapped image from the view model's selected list, then publishes the list again so
 * its observers refresh.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishViewModel;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class RemoveImageClickListener implements View.OnClickListener {
    final PublishImageAdapter.ImageViewHolder holder;

    RemoveImageClickListener(PublishImageAdapter.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    public final void onClick(View v) {
        AlbumPublishViewModel albumPublishViewModel = this.holder.adapter.viewModel;
        // The holder's current adapter position picks the item to remove, so it matches the row as
        // now shown.
        int adapterPosition = this.holder.getAdapterPosition();
        if (albumPublishViewModel.selectedImages.getValue() != null) {
            // The delete statistic is reported only when a list exists.
            PublishStatReporter.reportEditClick("news", "delete", "default");
            albumPublishViewModel.selectedImages.getValue().remove(adapterPosition);
            // Observers are notified by setting the same list back, not by the in-place remove.
            albumPublishViewModel.selectedImages.setValue(albumPublishViewModel.selectedImages.getValue());
        }
    }
}
