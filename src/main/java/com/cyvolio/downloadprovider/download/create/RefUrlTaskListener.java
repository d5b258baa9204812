/*
 * Task-creation callback that passes the created task's mExtraInfo.mRefUrl to
 * activity.publishRefUrl. A failed creation goes to DownloadTaskCreator.handleCreateTaskFailure
 * with the task id.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

final class RefUrlTaskListener implements TaskCallback {
    final ThunderTaskActivity activity;

    RefUrlTaskListener(ThunderTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCreateFailed(TaskInfo task, int callbackcode, int errorCode) {
        DownloadTaskCreator.handleCreateTaskFailure(this.activity, callbackcode, task.getTaskId());
    }

    @Override
    public final void onTaskCreated(TaskInfo task, int callbackcode, int errorCode) {
        // Nothing is published when the task or its mExtraInfo is null; mRefUrl itself may still
        // be null and is passed on as it is.
        if (task != null && task.mExtraInfo != null) {
            String mRefUrl = task.mExtraInfo.mRefUrl;
            this.activity.publishRefUrl(mRefUrl);
        }
    }
}
