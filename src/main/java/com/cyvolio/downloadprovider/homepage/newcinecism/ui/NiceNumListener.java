/*
 * Applies a like to the short video card when a like action reports back: it raises the count,
 * marks the feed item liked, updates the bottom bar and blocks further likes.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessUtils;

final class NiceNumListener implements ActionListener {
    final CinecismShortVideoView videoView;

    NiceNumListener(CinecismShortVideoView cinecismShortVideoView) {
        this.videoView = cinecismShortVideoView;
    }

    @Override
    public final void onAction(String videoId, int likeNum) {
        // Reports for other videos are ignored, so only the card's current video changes.
        if (TextUtils.equals(videoId, this.videoView.feedItem.videoInfo.getVideoId())) {
            // The new count is one more than the larger of likeNum and the local count: likeNum 10
            // with count 5 gives 11; likeNum 3 with count 5 gives 6.
            if (likeNum + 1 > this.videoView.likeCount) {
                this.videoView.likeCount = likeNum + 1;
            } else {
                this.videoView.likeCount = this.videoView.likeCount + 1;
            }
            this.videoView.feedItem.setLikeCount(this.videoView.likeCount);
            this.videoView.feedItem.markLiked();
            this.videoView.bottomBar.getNiceNumTextView().setText(ChoicenessUtils.formatCount(this.videoView.likeCount));
            this.videoView.likedVideoIds.add(this.videoView.feedItem.videoInfo.getVideoId());
            // Disabling the like icon stops a second like on the same card.
            this.videoView.bottomBar.getNiceImageView().setEnabled(false);
        }
    }
}
