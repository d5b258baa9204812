package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.homepage.follow.FollowErrorMessages;
import com.cyvolio.downloadprovider.homepage.recommend.VideoFeedReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * The follow started from a short-video card: on success the card shows "followed"; on failure the
 * button can be tapped again. Both are reported.
 */
final class FollowResultCallback implements PaymentBaseItem.ActionCallback {
    final CinecismShortVideoView videoView;

    FollowResultCallback(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSuccess() {
        this.videoView.shareLayout.setFollowBtnClickable(true);
        this.videoView.shareLayout.setFollowState(true);
        if (this.videoView.feedItem != null) {
            this.videoView.feedItem.setFollowed(true);
            report("success", "");
        }
    }

    @Override
    public final void onFailure(String message) {
        this.videoView.shareLayout.setFollowBtnClickable(true);
        XLToast.showToast(FollowErrorMessages.getMessage(message));
        if (this.videoView.feedItem != null) {
            report("fail", message);
        }
    }

    private void report(String result, String message) {
        VideoFeedReporter.reportActionResult(this.videoView.feedItem.videoInfo.getVideoId(),
                String.valueOf(this.videoView.feedItem.videoInfo.getPublisherId()),
                this.videoView.feedItem.userInfo.getKind(), LoginHelper.getLoginStatus(), result, message);
    }
}
