/*
 * LiveData observer that starts publishing a video once one is selected. A null value is ignored,
 * and a file that is not a video only shows a video-only toast. For a video it reports the click
 * and marks the view model as all checked. It then runs a PublishTaskCallable with the extras
 * title and the video on a thread pool, and the result goes to a PublishResultListener that wraps
 * a MediaPickListener for the view model.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.BaseFile;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickListener;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.video.PublishResultListener;
import com.cyvolio.downloadprovider.contentpublish.video.PublishTaskCallable;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.lite.R;

final class VideoSelectObserver implements Observer {
  final MediaPickFragment fragment;

  VideoSelectObserver(MediaPickFragment mediaPickFragment) {
    this.fragment = mediaPickFragment;
  }

  @Override
  public final void onChanged(@Nullable Object obj) {
    BaseFile baseFile = (BaseFile) obj;
    if (baseFile != null) {
      StringBuilder stringBuilder = new StringBuilder("select a file: ");
      stringBuilder.append(baseFile.toString());
      if (baseFile instanceof VideoFile) {
        PublishStatReporter.reportContentClick(
            PublishStatReporter.getTypeName(this.fragment.viewModel.config.mode), "video");
        MediaPickViewModel mediaPickViewModel = this.fragment.viewModel;
        VideoFile videoFile = (VideoFile) baseFile;
        // This is set before the task is submitted, so VideoClickListener ignores further taps
        // while this publish is starting.
        mediaPickViewModel.setAllChecked(true);
        // The title is read here, before the task runs on another thread.
        String str = mediaPickViewModel.extrasInfo.title;
        MediaPickListener mediaPickListener = new MediaPickListener(mediaPickViewModel);
        ThreadPools.executeTask(new PublishTaskCallable(str, videoFile),
            new PublishResultListener(videoFile, mediaPickListener));
      } else {
        XLToast.showToast(this.fragment.getString(R.string.media_pick_only_support_video));
      }
    }
  }
}
