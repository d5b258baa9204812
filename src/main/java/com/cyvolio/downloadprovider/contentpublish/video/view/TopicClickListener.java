/*
 * Opens topic selection with an empty starting topic and fixed source labels, without a stat
 * report; the activity's onActivityResult takes a non-empty "topic" extra as the new topic.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.vod.recordpublish.VodPlayerTopicSelectActivity;

final class TopicClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    TopicClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        VodPlayerTopicSelectActivity.startTopicSelect(this.activity, "", "personal_tab", "local_video");
    }
}
