package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

/**
 * "Replay" on the end-of-video panel plays the video again from the start.
 */
final class ReplayClickListener implements View.OnClickListener {
    final CinecismShortVideoView videoView;

    ReplayClickListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (this.videoView.feedItem != null) {
            this.videoView.feedItem.playCompleted = false;
            this.videoView.requestPlay(true, false);
            CinecismShortVideoView.reportClick(this.videoView, "replay");
        }
    }
}
