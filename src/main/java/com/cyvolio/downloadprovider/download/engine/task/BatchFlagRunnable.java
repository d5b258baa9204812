package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.core.TaskCommand;

import java.util.Set;

/** Starts the given tasks; flag tells whether the user asked for it by hand. */
final class BatchFlagRunnable implements Runnable {
    final DownloadTaskManager manager;
    final Set<Long> taskIds;
    final boolean flag;

    BatchFlagRunnable(DownloadTaskManager manager, Set<Long> taskIds, boolean flag) {
        this.manager = manager;
        this.taskIds = taskIds;
        this.flag = flag;
    }

    @Override
    public void run() {
        TaskCommand command = new TaskCommand(TaskCommand.START);
        command.taskIdList = taskIds;
        command.isManual = flag;
        manager.taskScheduler.executeCommand(command);
    }
}
