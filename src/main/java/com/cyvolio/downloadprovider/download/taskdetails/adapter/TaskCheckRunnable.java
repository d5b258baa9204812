/*
 * Deferred check that prepares comments for a task only if the static isTaskValid accepts the task
 * when the runnable runs, not when it is built.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

final class TaskCheckRunnable implements Runnable {
    final TaskDetailCommentManager owner;
    final DownloadTaskInfo taskInfo;

    TaskCheckRunnable(TaskDetailCommentManager taskDetailCommentManager, DownloadTaskInfo downloadTaskInfo) {
        this.owner = taskDetailCommentManager;
        this.taskInfo = downloadTaskInfo;
    }

    @Override
    public final void run() {
        if (TaskDetailCommentManager.isTaskValid(this.taskInfo)) {
            this.owner.prepareTaskComments(this.taskInfo);
        }
    }
}
