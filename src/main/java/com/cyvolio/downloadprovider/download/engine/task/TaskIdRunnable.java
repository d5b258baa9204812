/*
 * Queued job that asks the engine singleton to refresh one task by id.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

public final class TaskIdRunnable implements Runnable {
    final long taskId;
    final DownloadTaskManager manager;

    public TaskIdRunnable(DownloadTaskManager downloadTaskManager, long taskId) {
        this.manager = downloadTaskManager;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // The engine is looked up when the job runs, not when it is created, and the id is passed
        // on unchecked.
        DownloadEngine.getInstance().refreshTask(this.taskId);
    }
}
