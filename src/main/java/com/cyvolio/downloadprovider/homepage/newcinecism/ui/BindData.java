package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedDataBinder;

/**
 * The card of a short video, registered for fresh data of its video.
 */
final class BindData implements FeedDataBinder.BindCallback {
    final CinecismShortVideoView videoView;

    BindData(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }
}
