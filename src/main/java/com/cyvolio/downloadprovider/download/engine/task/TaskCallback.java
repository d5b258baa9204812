package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * The answer to a create-task request: the task made (or the one that already existed), with the
 * result code (DownloadTask.CREATE_*) and the engine's error code.
 */
public interface TaskCallback {
    void onTaskCreated(TaskInfo task, int callbackCode, int errorCode);

    void onTaskCreateFailed(TaskInfo task, int callbackCode, int errorCode);
}
