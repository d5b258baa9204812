/*
 * Runs after a login attempt and settles the follow button of the short video card: it shows
 * not-followed, shows followed, or sends a follow request for the publisher.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class FollowLoginCallback extends LoginResultCallback {
    final CinecismShortVideoView videoView;

    FollowLoginCallback(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final void onResult(boolean isLogin, int from, Object payload) {
        // A nonzero from, a missing feed item or an empty publisher id string all reset the button
        // to not-followed.
        if (from != 0 || this.videoView.feedItem == null || TextUtils.isEmpty(String.valueOf(this.videoView.feedItem.videoInfo.getPublisherId()))) {
            this.videoView.shareLayout.setFollowState(false);
        } else if (FollowManager2.getInstance().isFollowing(this.videoView.feedItem.videoInfo.getPublisherId())) {
            this.videoView.shareLayout.setFollowState(true);
        } else {
            // A request is sent only when the publisher is not followed yet; the button state is
            // then left to followPublisher.
            CinecismShortVideoView.followPublisher(this.videoView, this.videoView.feedItem.videoInfo.getPublisherId());
        }
    }
}
