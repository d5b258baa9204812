/*
 * Glide request listener for image-cell thumbnails; it builds a message from a failure but handles
 * no result itself.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

final class ImageRequestListener implements RequestListener {
  final ImageViewHolder holder;

  ImageRequestListener(ImageViewHolder imageViewHolder) {
    this.holder = imageViewHolder;
  }

  @Override
  public final boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target, boolean isFirstResource) {
    StringBuilder stringBuilder = new StringBuilder("render thumbnail. onException: ");
    stringBuilder.append(glideException != null ? glideException.getMessage() : "null");
    // Returning false tells Glide the failure is not handled here, so it goes on to show the error
    // drawable set on the request.
    return false;
  }

  @Override
  public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
    // false lets Glide place the loaded image into the target as usual.
    return false;
  }
}
