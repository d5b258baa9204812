/*
 * Handles the outcome of an action request for the publisher of the short video card. Both
 * outcomes report the video id, publisher id, user kind and login status with a result string.
 * They then set the follow button and the feed item's followed flag to match: true on success,
 * false on failure.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.recommend.VideoFeedReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class PayResultCallback implements PaymentBaseItem.ActionCallback {
    final CinecismShortVideoView videoView;

    PayResultCallback(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final void onSuccess() {
        String videoId = this.videoView.feedItem.videoInfo.getVideoId();
        String publisherId = String.valueOf(this.videoView.feedItem.videoInfo.getPublisherId());
        String kind = this.videoView.feedItem.userInfo.getKind();
        VideoFeedReporter.reportActionResult(videoId, publisherId, kind, LoginHelper.getLoginStatus(), "success", "");
        this.videoView.shareLayout.setFollowState(true);
        this.videoView.feedItem.setFollowed(true);
    }

    @Override
    public final void onFailure(String message) {
        String videoId = this.videoView.feedItem.videoInfo.getVideoId();
        String publisherId = String.valueOf(this.videoView.feedItem.videoInfo.getPublisherId());
        String kind = this.videoView.feedItem.userInfo.getKind();
        // Failure passes on the message it received, where success sends an empty one.
        VideoFeedReporter.reportActionResult(videoId, publisherId, kind, LoginHelper.getLoginStatus(), "fail", message);
        this.videoView.shareLayout.setFollowState(false);
        this.videoView.feedItem.setFollowed(false);
    }
}
