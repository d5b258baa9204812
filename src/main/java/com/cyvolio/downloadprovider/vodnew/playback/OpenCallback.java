package com.cyvolio.downloadprovider.vodnew.playback;

import android.text.TextUtils;

/**
 * The answer of fetchPlayUrl for the open that PlayRecordTask started: opens the url, or puts the
 * player in the error state when there is none.
 */
public final class OpenCallback implements PlayerCore.PlayUrlCallback {
    final PlayRecordTask task;

    OpenCallback(PlayRecordTask task) {
        this.task = task;
    }

    @Override
    public void onFetchPlayUrlComplete(String url) {
        PlayerController controller = task.callback.owner;
        PlayerCore player = controller.player;
        player.log(PlayerController.TAG + "onFetchPlayUrlComplete : " + url);
        if (TextUtils.isEmpty(url)) {
            player.errorInfo.errorCode = "0x80000001";
            player.playerInfo.errorReason = "no play url";
            player.setState(6);
            if (player.errorListener != null) {
                player.errorListener.onError(player, player.errorInfo.errorCode, player.playerInfo.errorReason);
            }
            return;
        }
        player.prepare(url);
        player.handler.post(new OpenCompleteTask(new PlayerHolder(controller)));
    }
}
