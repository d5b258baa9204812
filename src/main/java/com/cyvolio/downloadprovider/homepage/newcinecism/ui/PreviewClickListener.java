package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

/**
 * A tap on the cover starts the video in the card.
 */
final class PreviewClickListener implements View.OnClickListener {
    final CinecismShortVideoView videoView;

    PreviewClickListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (this.videoView.feedItem != null) {
            this.videoView.userPlayRequested = true;
            this.videoView.requestPlay(true, false);
            CinecismShortVideoView.reportClick(this.videoView, "pic");
        }
    }
}
