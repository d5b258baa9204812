package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

/**
 * Follows and unfollows made elsewhere of this card's publisher show on the card.
 */
final class FollowStateListener implements FollowCallback {
    final CinecismShortVideoView videoView;

    FollowStateListener(CinecismShortVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onFollowChanged(boolean unfollowed, List<String> uids) {
        if (this.videoView.feedItem == null || uids == null) {
            return;
        }
        if (uids.contains(String.valueOf(this.videoView.feedItem.videoInfo.getPublisherId()))) {
            this.videoView.feedItem.setFollowed(!unfollowed);
            this.videoView.shareLayout.setFollowState(!unfollowed);
        }
    }
}
