/*
 * Receives a boolean result callback from the VodPlayer and takes no action on it, whatever the
 * value.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class BoolResultListener implements VodPlayer.OnBoolResultListener {
    final PlayerCore player;

    BoolResultListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onBoolResult(boolean success) {
    }
}
