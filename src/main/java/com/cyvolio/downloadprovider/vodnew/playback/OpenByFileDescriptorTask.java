/*
 * A Runnable that opens PlayerCore's VodPlayer on a file descriptor through setDataSourceFd, logs
 * the returned code at error level and reports failure through openFailListener.
 */
package com.cyvolio.downloadprovider.vodnew.playback;

import java.io.FileDescriptor;

final class OpenByFileDescriptorTask implements Runnable {

    final PlayerCore player;
    final FileDescriptor descriptor;

    OpenByFileDescriptorTask(PlayerCore player, FileDescriptor descriptor) {
        this.player = player;
        this.descriptor = descriptor;
    }

    @Override
    public final void run() {
        // The open-failed listener is notified only when ret is -1.
        int ret = player.vodPlayer.setDataSourceFd(descriptor);
        player.logError("open结果：" + ret + "，-1表示open失败，播放器内核说此时没有任何回调");
        // Only -1 is treated as failure, and it is reported only when a listener is set; the log
        // text records that the core sends no callback in that case, so this is the one failure
        // signal.
        if (ret == -1 && player.openFailListener != null) {
            player.openFailListener.onOpenFailed();
        }
    }
}
