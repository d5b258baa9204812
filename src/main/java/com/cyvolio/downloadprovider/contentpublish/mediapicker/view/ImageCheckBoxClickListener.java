/*
 * Click handler on an image cell's check box: it passes the box's new checked state and the bound
 * image to the view model, or shows a failure toast when no image is bound yet.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.lite.R;

final class ImageCheckBoxClickListener implements View.OnClickListener {
  final ImageViewHolder holder;

  ImageCheckBoxClickListener(ImageViewHolder imageViewHolder) {
    this.holder = imageViewHolder;
  }

  @Override
  public final void onClick(View view) {
    if (this.holder.media != null) {
      // A CheckBox toggles itself before its click listener runs, so this value is already the
      // state after the tap.
      boolean isChecked = this.holder.selectCheckBox.isChecked();
      this.holder.viewModel.updateSelection(isChecked, (ImageFile) this.holder.media);
      return;
    }
    XLToast.showToast(this.holder.itemView.getContext().getString(R.string.media_pick_select_fail));
  }
}
