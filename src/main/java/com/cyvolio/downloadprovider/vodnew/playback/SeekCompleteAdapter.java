/*
 * Relays the player's seek-complete callback to the PlayerCore: the event is logged through the
 * core and then, if set, the core's seek-complete listener is called with the core as source.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class SeekCompleteAdapter implements VodPlayer.SeekCompleteListener {
    final PlayerCore player;

    SeekCompleteAdapter(PlayerCore playerCore) {
        this.player = playerCore;
    }

    @Override
    public final void onSeekComplete() {
        PlayerCore playerCore = player;
        String str = PlayerCore.TAG;
        playerCore.log("onSeekComplete");
        if (player.seekCompleteListener != null) {
            player.seekCompleteListener.onSeekComplete(player);
        }
    }
}
