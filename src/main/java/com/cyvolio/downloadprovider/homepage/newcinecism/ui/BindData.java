package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedDataBinder;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedVideoItemModel;

/**
 * Shows fresh data of the video this card plays (same video id) in the card.
 */
final class BindData implements FeedDataBinder.BindCallback {
    final CinecismShortVideoView videoView;

    BindData(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBindData(FeedVideoItemModel model) {
        FeedVideoItemModel current = this.videoView.feedItem;
        if (current != null && model.videoInfo != null
                && TextUtils.equals(current.videoInfo.getVideoId(), model.videoInfo.getVideoId())) {
            this.videoView.setFeedVideoModel(this.videoView.getPosition(), model);
        }
    }
}
