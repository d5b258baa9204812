/*
 * LiveData observer that hands each posted file to the fragment's updateSelectedFile(); a null
 * value is passed on as null, because casting null never throws.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

final class SelectedFileObserver implements Observer {
  final MediaPickFragment fragment;

  SelectedFileObserver(MediaPickFragment mediaPickFragment) {
    this.fragment = mediaPickFragment;
  }

  @Override
  public final void onChanged(@Nullable Object obj) {
    this.fragment.updateSelectedFile((BaseFile) obj);
  }
}
