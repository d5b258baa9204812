/*
 * Relays each subtitle string from the player to the PlayerCore: the text is logged through the
 * core and, if a subtitle listener is set, passed on as is. Unlike the other adapters, it does not
 * pass the core to the listener.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class SubtitleAdapter implements VodPlayer.SubtitleListener {
    final PlayerCore player;

    SubtitleAdapter(PlayerCore playerCore) {
        this.player = playerCore;
    }

    @Override
    public final void onSubtitle(String subtitle) {
        PlayerCore playerCore = this.player;
        String str = PlayerCore.TAG;
        playerCore.log("onShowSubtitle : " + subtitle);
        if (this.player.subtitleListener != null) {
            this.player.subtitleListener.onShowSubtitle(subtitle);
        }
    }
}
