/*
 * Clears the player's screen-off flag when the screen turns on; it does not resume playback.
 */
package com.cyvolio.downloadprovider.player.xmp;

import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

final class ScreenOnListener implements BroadcastCenter.EventCallbackOn {
    final ThunderXmpPlayer player;

    ScreenOnListener(ThunderXmpPlayer thunderXmpPlayer) {
        this.player = thunderXmpPlayer;
    }

    @Override // com.cyvolio.downloadprovider.broadcast.BroadcastCenter.EventCallbackOn
    public final void onEventOn() {
        new StringBuilder("onReceiveScreenOn--").append(this.player);
        // Only the flag is reset; a pause caused by the screen going off stays in effect.
        this.player.screenOff = false;
    }
}
