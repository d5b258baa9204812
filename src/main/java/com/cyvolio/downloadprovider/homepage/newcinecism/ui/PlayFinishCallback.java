package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.recommend.VideoFeedReporter;
import com.cyvolio.downloadprovider.player.xmp.PlayCompletionAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

/**
 * Marks the item as played, reports the end of play and redraws, then always completes the player.
 */
final class PlayFinishCallback extends PlayCompletionAdapter {
    final ThunderXmpPlayer player;
    final CinecismShortVideoView videoView;

    PlayFinishCallback(CinecismShortVideoView cinecismShortVideoView, ThunderXmpPlayer thunderXmpPlayer) {
        this.videoView = cinecismShortVideoView;
        this.player = thunderXmpPlayer;
    }

    @Override
    public final void onCompletion() {
        super.onCompletion();
        // A null feed item skips reporting, but player.complete() still runs.
        if (this.videoView.feedItem != null) {
            this.videoView.feedItem.playCompleted = true;
            VideoFeedReporter.reportPlayEnd(this.videoView.feedItem.videoInfo.getVideoId());
            this.videoView.refreshPlayState();
        }
        this.player.complete();
    }
}
