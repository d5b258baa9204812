/*
 * Task-creation callback that copies the activity's origin label onto a created task. It shows the
 * success tip when handleCreatedTask returns false and canShowCreateTip is still true.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

final class OriginLabelTaskListener implements TaskCallback {
    final ThunderTaskActivity activity;

    OriginLabelTaskListener(ThunderTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCreateFailed(TaskInfo task, int callbackcode, int errorCode) {
        DownloadTaskCreator.handleCreateTaskFailure(this.activity, callbackcode, task.getTaskId());
    }

    @Override
    public final void onTaskCreated(TaskInfo task, int callbackcode, int errorCode) {
        // Only the task is null-checked here, so originLabelProvider must be set before this
        // listener is used.
        if (task != null) {
            task.mCreateOriginLabel = this.activity.originLabelProvider.getOriginLabel();
            if (!this.activity.handleCreatedTask(task) && this.activity.canShowCreateTip) {
                this.activity.showCreateTip("创建任务成功");
            }
        }
    }
}
