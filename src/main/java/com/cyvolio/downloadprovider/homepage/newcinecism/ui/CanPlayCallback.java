/*
 * Player listener that waits for the player to become ready, then starts playback on the short
 * video card using the two flags fixed at construction.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.ui;

import com.cyvolio.downloadprovider.player.xmp.PlayerListenerAdapter;

final class CanPlayCallback extends PlayerListenerAdapter {
    final boolean canPlay;
    final boolean autoPlay;
    final CinecismShortVideoView videoView;

    CanPlayCallback(CinecismShortVideoView cinecismShortVideoView, boolean canPlay, boolean autoPlay) {
        this.videoView = cinecismShortVideoView;
        this.canPlay = canPlay;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void onReady() {
        super.onReady();
        StringBuilder stringBuilder = new StringBuilder("isCanPlay.....................");
        stringBuilder.append(this.canPlay);
        // Playback starts only in onReady, so the player is prepared before startPlayer runs.
        // autoPlay is passed first and canPlay second, the reverse of the constructor's order.
        this.videoView.startPlayer(this.autoPlay, this.canPlay);
    }
}
