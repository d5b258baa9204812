/*
 * Runs on the UI thread after task creation fails. It copies any returned task's id onto the item
 * captured at tap time, refreshes that row so bind re-reads it, and shows a failure toast.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * 创建任务失败的回调
 *
 */

final class CreateTaskFailedRunnable implements Runnable {
    final CreateTaskListener createTaskListener;
    final TaskInfo taskInfo;

    CreateTaskFailedRunnable(CreateTaskListener createTaskListener, TaskInfo taskInfo) {
        this.createTaskListener = createTaskListener;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void run() {
        // A null taskInfo skips the update, and only the toast appears.
        if (taskInfo != null) {
            createTaskListener.resourceInfo.taskId = taskInfo.getTaskId();
            if (createTaskListener.holder.adapter != null) {
                // Refreshes the row that was tapped.
                createTaskListener.holder.adapter.notifyItemChanged(createTaskListener.position);
            }
        }
        XLToast.showToast("创建任务失败");
    }
}
