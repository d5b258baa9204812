/*
 * LiveData observer for the video directory list: it flattens the directories into one file list
 * and gives that same list to both the grid adapter and the fragment. A null value is ignored,
 * which leaves the grid as it was.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.contentpublish.common.FileListMerger;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;

import java.util.List;

final class VideoDirsObserver implements Observer {
  final MediaPickFragment fragment;

  VideoDirsObserver(MediaPickFragment mediaPickFragment) {
    this.fragment = mediaPickFragment;
  }

  @Override
  public final void onChanged(@Nullable Object obj) {
    List list = (List) obj;
    StringBuilder stringBuilder = new StringBuilder("videoDirs: ");
    stringBuilder.append(CollectionUtils.describe(list));
    if (list != null) {
      List<BaseFile> files = FileListMerger.flattenFiles(list);
      this.fragment.adapter.setFiles(files);
      this.fragment.updateVideoDirs(files);
    }
  }
}
