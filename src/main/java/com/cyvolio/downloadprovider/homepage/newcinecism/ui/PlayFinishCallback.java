package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.homepage.recommend.VideoFeedReporter;
import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

/**
 * Marks the item as played, reports the end of play and redraws, then always completes the player:
 * it leaves the card, which shows the finished layout.
 */
final class PlayFinishCallback extends PlayerListenerAdapter {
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
        this.player.setContainer(PlayerContainer.ContainerType.NORMAL, null);
    }
}
