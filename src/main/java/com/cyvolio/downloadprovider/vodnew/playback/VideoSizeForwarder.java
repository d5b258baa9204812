/*
 * Relays VodPlayer size changes to PlayerCore's videoSizeListener, read on each call, so a
 * listener set later takes effect and a null one drops the event.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class VideoSizeForwarder implements VodPlayer.VideoSizeListener {
    final PlayerCore playerCore;

    VideoSizeForwarder(PlayerCore playerCore) {
        this.playerCore = playerCore;
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        if (this.playerCore.videoSizeListener != null) {
            this.playerCore.videoSizeListener.onVideoSizeChanged(width, height);
        }
    }
}
