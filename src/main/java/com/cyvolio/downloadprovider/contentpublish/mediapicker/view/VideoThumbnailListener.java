/*
 * Glide request listener for video-cell thumbnails; it builds a message from any failure but
 * leaves both success and failure to Glide.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class VideoThumbnailListener implements RequestListener {
  final VideoViewHolder holder;

  VideoThumbnailListener(VideoViewHolder videoViewHolder) {
    this.holder = videoViewHolder;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
    StringBuilder stringBuilder = new StringBuilder("render thumbnail. onException: ");
    stringBuilder.append(glideException != null ? glideException.getMessage() : "null");
    // false means the failure is not handled here, so Glide still applies the request's error
    // drawable to the cell.
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    // false lets Glide set the frame on the thumbnail view as usual.
    return false;
  }
}
