/*
 * Gallery cell for one image file. The private constructor runs bindViews(), which looks up the
 * shared views and then attaches the check box and shade click listeners. create() inflates the
 * shared gallery item layout for it. renderMedia() keeps the base drawing and adds a Glide
 * thumbnail, while isValidImage() decides for both the check box and the shade whether the image
 * can be picked.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.downloadprovider.contentpublish.album.NonGifFilter;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.ImageFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;

public final class ImageViewHolder extends GalleryMediaViewHolder<ImageFile> {
  private ImageViewHolder(View view, MediaPickViewModel mediaPickViewModel) {
    super(view, mediaPickViewModel);
    bindViews();
  }

  public static ImageViewHolder create(ViewGroup viewGroup, MediaPickViewModel mediaPickViewModel) {
    return new ImageViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_pick_gallery_media,
            viewGroup, false), mediaPickViewModel);
  }

  private void bindCheckBoxClick() {
    this.selectCheckBox.setOnClickListener(new ImageCheckBoxClickListener(this));
  }

  private void bindShadeClick() {
    this.thumbnailShadeView.setOnClickListener(new ImageShadeClickListener(this));
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    bindCheckBoxClick();
    bindShadeClick();
  }

  @Override
  protected final void renderMedia(ImageFile imageFile) {
    // The base drawing runs first and sets the check box state; the Glide call below then loads
    // the local file centre-cropped, shows a 20% size thumbnail first, and uses one default
    // drawable as placeholder, error and fallback.
    super.renderMedia(imageFile);
    ((ImageRequestBuilder) Glide.with(this.itemView.getContext())).load(new File(imageFile.path)).centerCrop().thumbnail(0.2f).placeholder(
        R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).fallback(
        R.drawable.choiceness_icon_default).listener(new ImageRequestListener(this)).into(this.thumbnailView);
  }

  protected final boolean isValidImage(ImageFile imageFile) {
    if (NonGifFilter.isNotGif(imageFile)) {
      // This calls super.isSelectable(), not isSelectable(), because isSelectable() here calls
      // back into this method and would recurse without end.
      if (super.isSelectable(imageFile)) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected final boolean isSelectable(ImageFile imageFile) {
    return isValidImage(imageFile);
  }
}
