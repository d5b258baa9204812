package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;
import com.cyvolio.downloadprovider.player.xmp.ThunderXmpPlayer;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerContainer;

/**
 * When the player reports it has stopped, the player leaves the card, so the card shows its cover
 * again.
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
        this.player.setContainer(PlayerContainer.ContainerType.NORMAL, null);
    }
}
