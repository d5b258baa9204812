/*
 * Opens a preview of the chosen video, reporting the click first; with no video set it only shows
 * a play-failure toast.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.video.VideoPreviewHelper;
import com.cyvolio.downloadprovider.lite.R;

final class PlayClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    PlayClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        // getPublishedVideo reads the view model's current value, so the click is reported only
        // when a preview actually opens.
        if (this.activity.getPublishedVideo() != null) {
            PublishStatReporter.reportEditClick("shortvideo", "content", "default");
            VideoPreviewHelper.openPreview(this.activity, this.activity.getPublishedVideo());
            return;
        }
        XLToast.showToast(this.activity.getString(R.string.video_publish_video_play_fail));
    }
}
