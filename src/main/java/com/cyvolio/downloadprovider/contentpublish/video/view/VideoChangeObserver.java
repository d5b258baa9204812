/*
 * Keeps the screen in step with the view model's published video: a video shows its poster
 * controls, hides the add button, anchors the topic below the poster and enables publishing; null
 * reverses each of these.
 */
package com.cyvolio.downloadprovider.contentpublish.video.view;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.contentpublish.fileloader.entity.VideoFile;

final class VideoChangeObserver implements Observer {
    final VideoPublishActivity activity;

    VideoChangeObserver(VideoPublishActivity videoPublishActivity) {
        this.activity = videoPublishActivity;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        // The raw Observer passes Object, so this cast assumes the LiveData holds only VideoFile
        // or null.
        VideoFile videoFile = (VideoFile) obj;
        new StringBuilder("published video changed. videoFile: ").append(videoFile);
        if (videoFile != null) {
            this.activity.showPoster(videoFile);
            this.activity.updateTopicAnchor(true);
            this.activity.addButton.setVisibility(8);
            this.activity.titleBar.setRightEnabled(true);
            return;
        }
        this.activity.clearPoster();
        this.activity.addButton.setVisibility(0);
        this.activity.titleBar.setRightEnabled(false);
        this.activity.updateTopicAnchor(false);
    }
}
