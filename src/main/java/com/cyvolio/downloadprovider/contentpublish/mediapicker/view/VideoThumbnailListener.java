package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Observes thumbnail loads; returning false keeps Glide's default handling.
 */
final class VideoThumbnailListener implements RequestListener {
  final VideoViewHolder holder;

  VideoThumbnailListener(VideoViewHolder videoViewHolder) {
    this.holder = videoViewHolder;
  }

  @Override
  public final boolean a(@Nullable GlideException glideException) {
    StringBuilder stringBuilder = new StringBuilder("render thumbnail. onException: ");
    stringBuilder.append(glideException != null ? glideException.getMessage() : "null");
    return false;
  }

  @Override
  public final boolean a(Object resource, boolean isFirstResource) {
    return false;
  }
}
