/*
 * When the VodPlayer reports close finished ("0x1"), clears PlayerCore's closing flag and calls
 * reprepare, so a fresh prepare starts only once the close has completed; other results are
 * ignored.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

/**
 * 用于在close完成后自动重新执行prepare
 */
final class ReprepareOnCloseListener implements VodPlayer.OnPlayCompleteListener {

    final PlayerCore player;

    ReprepareOnCloseListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onPlayComplete(String ret) {
        // "0x1" 表示 close 完毕
        if ("0x1".contentEquals(ret)) {
            player.vodPlayer.removeErrorListener(this);
            player.closing = false;
            player.log("close完毕回调重新prepare");
            player.reprepare();
        }
    }
}
