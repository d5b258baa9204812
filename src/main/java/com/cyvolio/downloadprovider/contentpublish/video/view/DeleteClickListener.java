/*
 * Removes the chosen video: after reporting the click it sets the view model's published video to
 * null, and VideoChangeObserver then clears the poster and disables publishing.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.view.View;

import com.cyvolio.downloadprovider.contentpublish.common.PublishStatReporter;

final class DeleteClickListener implements View.OnClickListener {
    final VideoPublishActivity activity;

    DeleteClickListener(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishStatReporter.reportEditClick("shortvideo", "delete", "default");
        this.activity.viewModel.publishedVideo.setValue(null);
    }
}
