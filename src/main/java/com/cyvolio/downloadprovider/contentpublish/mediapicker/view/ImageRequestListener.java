package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

/**
 * Observes thumbnail loads; returning false lets Glide apply its default failure and success
 * handling.
 */
final class ImageRequestListener implements RequestListener {
  final ImageViewHolder holder;

  ImageRequestListener(ImageViewHolder imageViewHolder) {
    this.holder = imageViewHolder;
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
