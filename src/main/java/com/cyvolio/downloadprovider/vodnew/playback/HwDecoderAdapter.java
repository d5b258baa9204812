/*
 * Relays the decoder's request to recreate its hardware decoder to the PlayerCore: the core logs
 * it with the name of its current engine, and then, if a listener is set, notifies it with the
 * core as source.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class HwDecoderAdapter implements VodPlayer.HwDecoderListener {
    final PlayerCore player;

    HwDecoderAdapter(PlayerCore playerCore) {
        this.player = playerCore;
    }

    @Override
    public final void onReCreateHwDecoder() {
        PlayerCore playerCore = player;
        String str = PlayerCore.TAG;
        playerCore.log("onReCreateHwDecoder， state : " + player.engine.getEngineName());
        if (player.hwDecoderListener != null) {
            player.hwDecoderListener.onReCreateHwDecoder(player);
        }
    }
}
