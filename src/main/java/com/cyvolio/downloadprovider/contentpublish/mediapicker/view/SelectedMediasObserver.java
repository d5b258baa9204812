/*
 * LiveData observer for the selected-media list that redraws the whole picker grid on each change.
 * Rebinding runs every cell's renderMedia(), which reads its check box state from the view model
 * again.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.util.CollectionUtils;

import java.util.ArrayList;

final class SelectedMediasObserver implements Observer {
  final MediaPickFragment fragment;

  SelectedMediasObserver(MediaPickFragment mediaPickFragment) {
    this.fragment = mediaPickFragment;
  }

  @Override
  public final void onChanged(@Nullable Object obj) {
    ArrayList arrayList = (ArrayList) obj;
    StringBuilder stringBuilder = new StringBuilder("selectedMedias: ");
    stringBuilder.append(CollectionUtils.describe(arrayList));
    this.fragment.adapter.notifyDataSetChanged();
  }
}
