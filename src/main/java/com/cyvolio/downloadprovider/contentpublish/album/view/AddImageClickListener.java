/*
 * Turns a tap on the image adder cell into a pick-image signal on the album publish view model,
 * which it reaches through the holder's adapter.
 */
package com.cyvolio.downloadprovider.contentpublish.album.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.album.model.AlbumPublishViewModel;

final class AddImageClickListener implements View.OnClickListener {
    final PublishImageAdapter.ImageViewHolder holder;

    AddImageClickListener(PublishImageAdapter.ImageViewHolder imageViewHolder) {
        this.holder = imageViewHolder;
    }

    public final void onClick(View v) {
        AlbumPublishViewModel albumPublishViewModel = this.holder.adapter.viewModel;
        // The null value is only a signal, since LiveData.setValue still dispatches it to active
        // observers.
        albumPublishViewModel.pickImageEvent.setValue(null);
    }
}
