/*
 * Marks the player's screen as off and pauses playback when the screen goes off.
 */
package com.cyvolio.downloadprovider.player.xmp;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class ScreenOffListener implements BroadcastCenter.EventCallbackOff {
    final ThunderXmpPlayer player;

    ScreenOffListener(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // com.cyvolio.downloadprovider.broadcast.BroadcastCenter.EventCallbackOff
    public final void onEventOff() {
        new StringBuilder("onReceiveScreenOff--").append(this.player);
        // The flag is set before pausing, so the pause can see that the screen is off.
        this.player.screenOff = true;
        this.player.pausePlayback(false, false, true);
    }
}
