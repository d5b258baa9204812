package com.cyvolio.downloadprovider.vodnew.playback;

final class OpenByPathTask implements Runnable {

    final PlayerCore player;
    final String path;

    OpenByPathTask(PlayerCore player, String path) {
        this.player = player;
        this.path = path;
    }

    @Override
    public final void run() {
        // The return code is logged; the open-failed listener fires only when the open returns -1,
        // since the player core gives no callback in that case.
        int ret = player.vodPlayer.setDataSource(path);
        player.logError("open结果：" + ret + "，-1表示open失败，播放器内核说此时没有任何回调");
        if (ret == -1 && player.openFailListener != null) {
            player.openFailListener.onOpenFailed();
        }
    }
}
