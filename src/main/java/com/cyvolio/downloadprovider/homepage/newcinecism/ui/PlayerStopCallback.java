package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;

/**
 * When the player reports it has stopped, this calls stopPlay on the same player so its own stop
 * logic runs.
 */
final class PlayerStopCallback extends PlayerListenerAdapter {
    final ThunderXmpPlayer player;
    final CinecismShortVideoView videoView;

    PlayerStopCallback(CinecismShortVideoView cinecismShortVideoView, ThunderXmpPlayer thunderXmpPlayer) {
        this.videoView = cinecismShortVideoView;
        this.player = thunderXmpPlayer;
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        this.player.stopPlay();
    }
}
