/*
 * Handles the open-complete callback for looped playback. It detaches itself from the VodPlayer,
 * then on success tells PlayerCore and acts on the current state; on failure it sets state 6 and
 * passes the player's error reason to the error listener.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

final class OpenCompleteListener implements VodPlayer.PlayStateListener {
    final PlayerCore playerCore;

    OpenCompleteListener(PlayerCore playerCore) {
        this.playerCore = playerCore;
    }

    @Override
    public final void onOpenComplete(boolean success) {
        this.playerCore.logInfo("循环播放，onOpenComplete回调，success : ".concat(String.valueOf(success)));
        // Removed before any branch so this instance handles only one open result, whether it
        // succeeded or failed.
        this.playerCore.vodPlayer.removePlayStateListener(this);
        if (success) {
            PlayerCore.onLoopOpenSucceeded(this.playerCore);
            // State 2 goes to readyListener, state 7 is switched to 2, and any other state is only
            // logged.
            if (this.playerCore.stateHolder.getState() == 2) {
                this.playerCore.vodPlayer.getVideoHeight();
                if (this.playerCore.readyListener != null) {
                    this.playerCore.readyListener.onPrepared(this.playerCore);
                    return;
                }
                return;
            } else if (this.playerCore.stateHolder.getState() == 7) {
                this.playerCore.vodPlayer.getVideoHeight();
                this.playerCore.setState(2);
                return;
            } else {
                this.playerCore.logWarn("循环播放，状态不是播放中或播放完成状态，忽略，不启动播放");
                return;
            }
        }
        this.playerCore.logWarn("循环播放时, onOpenComplete返回出错");
        // Starts empty so onError gets a reason string even when getPlayerInfo returns null.
        String errorReason = "";
        if (this.playerCore.getPlayerInfo() != null) {
            errorReason = this.playerCore.getPlayerInfo().errorReason;
            this.playerCore.logWarn("错误原因： ".concat(String.valueOf(errorReason)));
        }
        this.playerCore.setState(6);
        if (this.playerCore.errorListener != null) {
            this.playerCore.errorListener.onError(this.playerCore, "0x80000001", errorReason);
        }
    }
}
