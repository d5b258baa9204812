/*
 * Base RecyclerView cell for one picker gallery file, shared by the image and video cells. bind()
 * takes the item's FileInfoHolder, keeps its file in media and hands it to renderMedia().
 * renderMedia() reads the selection state from the shared view model and shows or hides the check
 * box by isSelectable(). Subclasses must call bindViews() from their constructor before any bind,
 * because renderMedia() uses the views it looks up. They override renderMedia() and isSelectable()
 * to add their own drawing and rules.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.FileInfoHolder;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.InfoHolder;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

public class GalleryMediaViewHolder<MediaFile extends BaseFile> extends MediaViewHolder {
  protected ImageView thumbnailView = null;
  protected ImageView contentShadeView = null;
  protected ImageView thumbnailShadeView = null;
  protected CheckBox selectCheckBox = null;
  protected TextView durationView = null;
  /**
   * Item most recently bound to this cell; the click listeners read it, and it stays null until
   * the first bind.
   */
  protected MediaFile media = null;

  public GalleryMediaViewHolder(View view, MediaPickViewModel mediaPickViewModel) {
    super(view, mediaPickViewModel);
  }

  protected void bindViews() {
    this.thumbnailView = (ImageView) findViewById(R.id.iv_thumbnail);
    this.durationView = (TextView) findViewById(R.id.tv_video_duration);
    this.contentShadeView = (ImageView) findViewById(R.id.iv_content_shade);
    this.thumbnailShadeView = (ImageView) findViewById(R.id.iv_thumbnail_shade);
    this.selectCheckBox = (CheckBox) findViewById(R.id.cb_media_select);
  }

  protected void renderMedia(MediaFile mediaFile) {
    StringBuilder stringBuilder = new StringBuilder("render-media: ");
    stringBuilder.append(mediaFile.toString());
    boolean isSelected = this.viewModel.isSelected(mediaFile);
    boolean isSelectable = isSelectable(mediaFile);
    this.selectCheckBox.setChecked(isSelected);
    // 0 is View.VISIBLE and 8 is View.GONE, so a file that is not selectable gets no check box.
    this.selectCheckBox.setVisibility(isSelectable ? 0 : 8);
    this.thumbnailShadeView.setEnabled(isSelectable);
    // Hidden here so a recycled cell starts clean; a subclass that needs these views shows them
    // again after calling super.
    this.contentShadeView.setVisibility(8);
    this.durationView.setVisibility(8);
  }

  @Override
  public final void bind(InfoHolder infoHolder) {
    FileInfoHolder fileInfoHolder = (FileInfoHolder) infoHolder;
    if (fileInfoHolder.getInfo() instanceof BaseFile) {
      this.media = (MediaFile) fileInfoHolder.getInfo();
      renderMedia(this.media);
      return;
    }
    throw new IllegalArgumentException("MediaPickGalleryBaseMediaViewHolder's info must be BaseFile!");
  }

  protected boolean isSelectable(MediaFile mediaFile) {
    return true;
  }
}
