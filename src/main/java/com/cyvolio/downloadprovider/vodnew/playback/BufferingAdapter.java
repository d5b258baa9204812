/*
 * Forwards buffering progress from the VodPlayer to the PlayerCore that owns it: each callback is
 * logged through the core, then passed with the core as source to the core's buffering listener,
 * if one is set.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class BufferingAdapter implements VodPlayer.BufferingListener {
    final PlayerCore player;

    BufferingAdapter(PlayerCore playerCore) {
        this.player = playerCore;
    }

    @Override
    public final void onBuffer(int progress) {
        PlayerCore playerCore = player;
        String str = PlayerCore.TAG;
        playerCore.log("onBuffer, progress : " + progress);
        if (player.bufferingListener != null) {
            player.bufferingListener.onBuffering(player, progress);
        }
    }
}
