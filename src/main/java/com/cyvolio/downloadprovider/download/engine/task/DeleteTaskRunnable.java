package com.cyvolio.downloadprovider.download.engine.task;

/** Deletes one task (its file too) on the manager's executor. */
final class DeleteTaskRunnable implements Runnable {
    final DownloadTaskManager manager;
    final long taskId;

    DeleteTaskRunnable(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        manager.taskScheduler.deleteTasks(true, taskId);
    }
}
