package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.core.TaskCommand;

import java.util.Collections;

/** Starts (or resumes) one task on the manager's executor. */
final class StartTaskRunnable implements Runnable {
    final DownloadTaskManager manager;
    final long taskId;

    StartTaskRunnable(DownloadTaskManager manager, long taskId) {
        this.manager = manager;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        TaskCommand command = new TaskCommand(TaskCommand.START);
        command.taskIdList = Collections.singletonList(taskId);
        command.isForceStart = true;
        manager.taskScheduler.executeCommand(command);
    }
}
