package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

/** Opens a task in the engine: a task that is not finished or running is started. */
final class OpenTaskRunnable implements Runnable {
    final DownloadTaskManager manager;
    final DownloadEngine engine;
    final long taskId;

    OpenTaskRunnable(DownloadTaskManager manager, DownloadEngine engine, long taskId) {
        this.manager = manager;
        this.engine = engine;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        int state = DownloadEngine.getTaskState(taskId);
        if (state == 4 || state == 16) {
            new StartTaskRunnable(manager, taskId).run();
        }
    }
}
