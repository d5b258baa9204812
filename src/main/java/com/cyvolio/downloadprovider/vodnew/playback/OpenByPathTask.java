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
        // The return code is only logged; the open-failed listener fires after every open attempt,
        // whatever the result.
        int ret = player.vodPlayer.setDataSource(path);
        player.logError("open结果：" + ret + "，-1表示open失败，播放器内核说此时没有任何回调");
        if (player.openFailListener != null) {
            player.openFailListener.onOpenFailed();
        }
    }
}
