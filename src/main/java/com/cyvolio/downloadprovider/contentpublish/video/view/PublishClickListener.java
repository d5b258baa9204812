/*
 * Right-hand title bar action, which VideoChangeObserver enables only while a video is set: it
 * reports the publish click and calls checkLoginAndPublish, which the activity inherits from its
 * base class.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class PublishClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    PublishClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("shortvideo", "publish", "default");
        this.activity.checkLoginAndPublish();
    }
}
