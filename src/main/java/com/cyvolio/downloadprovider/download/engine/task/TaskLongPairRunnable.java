/*
 * Queued job that sets one task's speed limit on the engine singleton. setTaskSpeedLimit only
 * queues it for ids of 0 or more.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

final class TaskLongPairRunnable implements Runnable {
    final long taskId;
    final long value;
    final DownloadTaskManager manager;

    TaskLongPairRunnable(DownloadTaskManager downloadTaskManager, long taskId, long value) {
        this.manager = downloadTaskManager;
        this.taskId = taskId;
        this.value = value;
    }

    @Override
    public final void run() {
        DownloadEngine.getInstance().setSpeedLimit(this.taskId, this.value);
    }
}
