package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.view.View;

/**
 * "Follow" on the end-of-video panel follows the card's publisher.
 */
final class FollowClickListener implements View.OnClickListener {
    final CinecismShortVideoView videoView;

    FollowClickListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (this.videoView.feedItem != null) {
            CinecismShortVideoView.followPublisher(this.videoView, this.videoView.feedItem.videoInfo.getPublisherId());
            CinecismShortVideoView.reportClick(this.videoView, "follow");
        }
    }
}
