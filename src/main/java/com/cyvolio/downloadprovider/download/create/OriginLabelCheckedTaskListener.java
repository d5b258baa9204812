/*
 * Task-creation callback that stamps a new task with the activity's origin label. It then shows
 * the success tip unless handleCreatedTask returns true or canShowCreateTip is false. A failed
 * creation goes to DownloadTaskCreator with the task id.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

final class OriginLabelCheckedTaskListener implements TaskCallback {
    final ThunderTaskActivity activity;

    OriginLabelCheckedTaskListener(ThunderTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCreateFailed(TaskInfo task, int callbackcode, int errorCode) {
        DownloadTaskCreator.handleCreateTaskFailure(this.activity, callbackcode, task.getTaskId());
    }

    @Override
    public final void onTaskCreated(TaskInfo task, int callbackcode, int errorCode) {
        // Labelling and the tip are both skipped when either the task or originLabelProvider is
        // null.
        if (task != null && this.activity.originLabelProvider != null) {
            task.mCreateOriginLabel = this.activity.originLabelProvider.getOriginLabel();
            if (!this.activity.handleCreatedTask(task) && this.activity.canShowCreateTip) {
                this.activity.showCreateTip("创建任务成功");
            }
        }
    }
}
