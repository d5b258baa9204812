/*
 * Click handler on a video cell's shade. A bound video that passes isAcceptableVideo() is posted
 * to the view model's selectEvent, unless allChecked is already set. A rejected video shows the
 * over-long toast, and a cell with nothing bound shows the selection-failure toast.
 */
package com.cyvolio.downloadprovider.contentpublish.mediapicker.view;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickViewModel;
import com.cyvolio.downloadprovider.lite.R;

final class VideoClickListener implements View.OnClickListener {
  final VideoViewHolder holder;

  VideoClickListener(VideoViewHolder videoViewHolder) {
    this.holder = videoViewHolder;
  }

  @Override
  public final void onClick(View view) {
    if (this.holder.media != null) {
      if (VideoViewHolder.isAcceptableVideo((VideoFile) this.holder.media)) {
        MediaPickViewModel mediaPickViewModel = this.holder.viewModel;
        VideoFile videoFile = (VideoFile) this.holder.media;
        // VideoSelectObserver sets allChecked before starting the publish task, so once a video is
        // selected, later taps post nothing while the flag stays set.
        if (!mediaPickViewModel.allChecked) {
          mediaPickViewModel.selectEvent.setValue(videoFile);
        }
        return;
      }
      XLToast.showToast(this.holder.itemView.getContext().getString(R.string.media_pick_video_over_long));
      return;
    }
    XLToast.showToast(this.holder.itemView.getContext().getString(R.string.media_pick_select_fail));
  }
}
