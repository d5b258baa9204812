package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

/**
 * Commits the login state to the engine: the user id (0 when anonymous) and whether the speed-up
 * may be used for the tasks.
 */
final class TaskRequestRunnable implements Runnable {
    final DownloadTaskManager manager;
    final DownloadTaskManager.TaskRequest request;

    TaskRequestRunnable(DownloadTaskManager manager, DownloadTaskManager.TaskRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        DownloadEngine.getInstance().updateUserId(request.taskId);
        if (!request.enableSpeedup) {
            for (BtTask task : manager.taskScheduler.getTaskManager().getTasks()) {
                DownloadEngine.enableSpeedup(task.getTaskId(), false);
            }
        }
    }
}
