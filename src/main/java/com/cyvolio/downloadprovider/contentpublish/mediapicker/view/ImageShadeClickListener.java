/*
 * Click handler on an image cell's shade view. When the bound image passes isValidImage(), it
 * posts that image to the view model's removeEvent. Otherwise it shows an invalid-image toast, or
 * a selection-failure toast when nothing is bound yet.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

final class ImageShadeClickListener implements View.OnClickListener {
  final ImageViewHolder holder;

  ImageShadeClickListener(ImageViewHolder imageViewHolder) {
    this.holder = imageViewHolder;
  }

  @Override
  public final void onClick(View view) {
    if (this.holder.media != null) {
      if (this.holder.isValidImage((ImageFile) this.holder.media)) {
        MediaPickViewModel mediaPickViewModel = this.holder.viewModel;
        ImageFile imageFile = (ImageFile) this.holder.media;
        // Observers of removeEvent receive this image; this listener does not touch the check box
        // itself.
        mediaPickViewModel.removeEvent.setValue(imageFile);
        return;
      }
      XLToast.showToast(this.holder.itemView.getContext().getString(R.string.media_pick_image_invalid));
      return;
    }
    XLToast.showToast(this.holder.itemView.getContext().getString(R.string.media_pick_select_fail));
  }
}
