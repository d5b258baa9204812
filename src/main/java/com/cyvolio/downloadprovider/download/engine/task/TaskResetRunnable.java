/*
 * Queued job that resets one task in the engine, then sets its speed limit to 0.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

final class TaskResetRunnable implements Runnable {
    final long taskId;
    final DownloadTaskManager manager;

    TaskResetRunnable(DownloadTaskManager downloadTaskManager, long taskId) {
        this.manager = downloadTaskManager;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // Both calls run in this order inside one job on the manager's single executor thread, so
        // no other queued manager job runs between them.
        DownloadEngine.getInstance().resetTask(this.taskId);
        DownloadEngine.getInstance().setSpeedLimit(this.taskId, 0);
    }
}
