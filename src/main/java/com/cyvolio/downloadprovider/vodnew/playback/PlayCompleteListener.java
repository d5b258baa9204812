/*
 * Dispatches the VodPlayer's completion result string to PlayerCore: normal completion (0x0) and
 * keep-stream completion (0x2) either replay or set the completed state and notify
 * completeListener, close (0x1) notifies closeListener, open error (0x80000001) is only logged,
 * and any other value sets the error state and calls errorListener.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import com.cyvolio.downloadprovider.vodnew.player.api.VodPlayer;

/**
 * 用于处理播放完成的回调
 */
final class PlayCompleteListener implements VodPlayer.OnPlayCompleteListener {

    final PlayerCore player;

    PlayCompleteListener(PlayerCore player) {
        this.player = player;
    }

    @Override
    public final void onPlayComplete(String ret) {
        player.log("onPlayComplete ret : " + ret + " isCloseAfterComplete : "
                + player.isCloseAfterComplete());
        // Runs before the result is inspected, so with close-after-complete set every result,
        // including errors, clears keepOpen and closing.
        if (player.isCloseAfterComplete()) {
            player.keepOpen = false;
            player.closing = false;
        }
        if ("0x0".contentEquals(ret)) {
            player.log("PLAYRE_RESULT_COMPLETE ret : " + ret);
            // When replay() runs here the method returns, so completeListener is not told of this
            // completion.
            if (player.replayOnComplete && !player.vodPlayer.isPlaying()) {
                player.replay();
                return;
            } else {
                player.setState(7);
            }
            if (player.completeListener != null) {
                player.completeListener.onComplete(player);
            }
        } else if ("0x2".contentEquals(ret)) {
            player.log("PLAYRE_RESULT_COMPLETE_KEEP_STREAM ret : " + ret);
            // Unlike the 0x0 branch there is no return, so completeListener is still notified
            // after replay(0) is started.
            if (player.replayOnComplete && !player.vodPlayer.isPlaying()) {
                player.replay(0);
            } else {
                player.setState(7);
            }
            if (player.completeListener != null) {
                player.completeListener.onComplete(player);
            }
        } else if ("0x1".contentEquals(ret)) {
            player.log("onPlayComplete PLAYRE_RESULT_CLOSE, 什么也不做");

            if (player.closeListener != null) {
                player.closeListener.onClose();
            }
        } else if ("0x80000001".contentEquals(ret)) {
            player.log("onPlayComplete PLAYRE_RESULT_OPENRROR，什么也不做, 会调到OnOpenCompleteListener");
        } else { // 其他失败
            player.logError("播放中出错");
            // The third argument to onError is the errorCode from getErrorInfo(), or an empty
            // string when getErrorInfo() returns null.
            String currentUrl = "";
            if (player.getErrorInfo() != null) {
                currentUrl = player.getErrorInfo().errorCode;
                player.logError("错误原因： " + currentUrl);
            }
            player.setState(6);
            if (player.errorListener != null) {
                player.errorListener.onError(player, ret, currentUrl);
            }
        }
    }
}
