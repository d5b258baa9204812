/*
 * Runs after a single task has been created. It shows a toast, and if a TaskInfo came back, it
 * stores the task id on the listener's resource and refreshes only that adapter row, at the
 * listener's position, so the row can show its new task.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

final class CreateTaskSuccessRunnable implements Runnable {
    final TaskInfo taskInfo;
    final CreateTaskListener listener;

    CreateTaskSuccessRunnable(CreateTaskListener createTaskListener, TaskInfo taskInfo) {
        this.listener = createTaskListener;
        this.taskInfo = taskInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        XLToast.showToast("创建任务成功");
        if (this.taskInfo != null) {
            this.listener.resourceInfo.taskId = this.taskInfo.getTaskId();
            if (this.listener.holder.adapter != null) {
                this.listener.holder.adapter.notifyItemChanged(this.listener.position);
            }
        }
    }
}
