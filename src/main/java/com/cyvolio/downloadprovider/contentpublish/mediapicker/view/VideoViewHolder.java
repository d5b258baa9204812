/*
 * Gallery cell for one video file. The private constructor runs bindViews(), which looks up the
 * shared views and attaches a click listener to the shade only. create() inflates the shared
 * gallery item layout. renderMedia() builds on the base drawing, then shows the duration and
 * content shade, hides the check box and loads a thumbnail. isSelectable() uses the same length
 * and size limits as the shade's click handler.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cyvolio.common.ImageRequestBuilder;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class VideoViewHolder extends GalleryMediaViewHolder<VideoFile> {
  private VideoViewHolder(View view, MediaPickViewModel mediaPickViewModel) {
    super(view, mediaPickViewModel);
    bindViews();
  }

  public static VideoViewHolder create(ViewGroup viewGroup, MediaPickViewModel mediaPickViewModel) {
    return new VideoViewHolder(
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_pick_gallery_media,
            viewGroup, false), mediaPickViewModel);
  }

  // accepts videos from 3 seconds to 3 minutes long and at most 150 MB large
  protected static boolean isAcceptableVideo(VideoFile videoFile) {
    // Integer division truncates: 157,286,401 bytes gives 150 and passes, while 158,334,976 bytes
    // gives 151 and fails.
    long sizeMb = (videoFile.size / 1024) / 1024;
    // duration is in milliseconds, so the bounds are 3,000 and 180,000, both inclusive.
    if (videoFile.duration >= TimeUnit.SECONDS.toMillis(3)) {
      if (videoFile.duration <= TimeUnit.MINUTES.toMillis(3)) {
        if (sizeMb <= 150) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected final void bindViews() {
    super.bindViews();
    this.thumbnailShadeView.setOnClickListener(new VideoClickListener(this));
  }

  @Override
  protected final void renderMedia(VideoFile videoFile) {
    super.renderMedia(videoFile);
    this.durationView.setVisibility(0);
    this.contentShadeView.setVisibility(0);
    // The check box is always hidden for videos, overriding what the base set from isSelectable();
    // selection goes through the shade instead.
    this.selectCheckBox.setVisibility(8);
    ((ImageRequestBuilder) Glide.with(this.itemView.getContext())).load(new File(videoFile.path)).centerCrop().thumbnail(0.2f).placeholder(
        R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).fallback(
        R.drawable.choiceness_icon_default).listener(new VideoThumbnailListener(this)).into(this.thumbnailView);
    // The duration is cut to whole seconds first, so 95,500 ms is formatted from 95 seconds.
    this.durationView.setText(
        DurationFormatter.format((int) TimeUnit.MILLISECONDS.toSeconds(videoFile.duration), true));
  }

  @Override
  protected final boolean isSelectable(VideoFile videoFile) {
    return isAcceptableVideo(videoFile);
  }
}
