/*
 * Deletes the image on the current preview page. It reports the delete, removes that index from
 * the view model's selected list in place, then sets the list again so its observers see the
 * change.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishSelectedImagePreviewViewModel;

final class DeleteCurrentClickListener implements View.OnClickListener {
    final AlbumPublishSelectedImagePreviewActivity activity;

    DeleteCurrentClickListener(AlbumPublishSelectedImagePreviewActivity albumPublishSelectedImagePreviewActivity) {
        this.activity = albumPublishSelectedImagePreviewActivity;
    }

    public final void onClick(View v) {
        // The report is sent even when there is no list to delete from.
        this.activity.reportDelete();
        AlbumPublishSelectedImagePreviewViewModel albumPublishSelectedImagePreviewViewModel = this.activity.viewModel;
        int currentItem = this.activity.viewPager.getCurrentItem();
        if (albumPublishSelectedImagePreviewViewModel.selectedImages.getValue() != null) {
            albumPublishSelectedImagePreviewViewModel.selectedImages.getValue().remove(currentItem);
            // Observers are notified by setting the same list instance back, not by the in-place
            // removal. For example, with three images and page 1 showing, the list shrinks to two
            // and observers receive it.
            albumPublishSelectedImagePreviewViewModel.selectedImages.setValue(albumPublishSelectedImagePreviewViewModel.selectedImages.getValue());
        }
    }
}
