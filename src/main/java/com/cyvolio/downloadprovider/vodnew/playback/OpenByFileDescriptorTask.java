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
        // Same as the path variant: the open-failed listener is notified after every call, whether
        // ret is -1 or not.
        int ret = player.vodPlayer.setDataSourceFd(descriptor);
        player.logError("open结果：" + ret + "，-1表示open失败，播放器内核说此时没有任何回调");
        if (player.openFailListener != null) {
            player.openFailListener.onOpenFailed();
        }
    }
}
