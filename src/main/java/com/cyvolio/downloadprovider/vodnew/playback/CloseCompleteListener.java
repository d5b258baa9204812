/*
 * Waits for the VodPlayer's close-finished result ("0x1") and then clears PlayerCore's closing
 * flag and logs the id of the thread that delivered the callback; every other result string is
 * ignored.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

/**
 * 用于监听close完成后的回调
 */
final class CloseCompleteListener implements VodPlayer.OnPlayCompleteListener {

    final PlayerCore player;

    CloseCompleteListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onPlayComplete(String ret) {
        if ("0x1".contentEquals(ret)) {
            player.log("close完毕回调, onPlayComplete PLAYRE_RESULT_CLOSE");
            player.vodPlayer.removeErrorListener(this);
            player.closing = false;
            long id = Thread.currentThread().getId();
            player.log("close完毕回调, 线程id ： " + id);
        }
    }
}
