/*
 * LiveData observer for the picker activity that shows each posted value as a toast; the value
 * must be a String, or the cast throws.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.widget.XLToast;

final class MediaPickActivityToastObserver implements Observer {
  final MediaPickActivity activity;

  MediaPickActivityToastObserver(MediaPickActivity mediaPickActivity) {
    this.activity = mediaPickActivity;
  }

  @Override
  public final void onChanged(@Nullable Object obj) {
    XLToast.showToast((String) obj);
  }
}
