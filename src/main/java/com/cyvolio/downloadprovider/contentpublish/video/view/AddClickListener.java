/*
 * Reports the add click, copies the activity's current topic into its extras as the subtitle, then
 * opens the media picker for one video with those extras and no preselected files.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.model.MediaPickConfig;
import com.cyvolio.downloadprovider.contentpublish.mediapicker.view.MediaPickActivity;
import com.cyvolio.downloadprovider.lite.R;

final class AddClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    AddClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("shortvideo", "add", "default");
        // loadIntentExtras takes a non-empty subtitle from an intent's extras back as the topic.
        this.activity.extrasInfo.subtitle = this.activity.topic;
        MediaPickActivity.startPickerWithoutFiles(this.activity, new MediaPickConfig(1, this.activity.getString(R.string.media_pick_video_title_text), 1), false, this.activity.extrasInfo);
    }
}
