/*
 * Receives task creation results for one tapped row and moves them onto the UI thread through the
 * holder's activity before any view is touched. Each result goes to a runnable that reads this
 * listener's captured item and position.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * 创建任务的监听器，成功或者失败回调
 *
 */

final class CreateTaskListener implements TaskCallback {
    final CollectionFolderResourceViewHolder holder;
    /**
     * The tapped row's item and position, kept because the holder may be bound to another row by
     * the time the result arrives.
     */
    final CollectionFolderResourceInfo resourceInfo;
    final int position;

    /**
     * Must be built while the holder is still bound to the tapped row, since it copies both values
     * now.
     */
    CreateTaskListener(CollectionFolderResourceViewHolder holder) {
        this.holder = holder;
        this.resourceInfo = holder.resourceInfo;
        this.position = holder.position;
    }

    @Override
    public final void onTaskCreateFailed(TaskInfo taskInfo, int errorCode, int createTaskMode) {
        // Without an activity the result is dropped: no toast, no refresh.
        if (holder.activity != null) {
            holder.activity.runOnUiThread(new CreateTaskFailedRunnable(this, taskInfo));
        }
    }

    @Override
    public final void onTaskCreated(TaskInfo taskInfo, int format, int createTaskMode) {
        if (holder.activity != null) {
            holder.activity.runOnUiThread(new CreateTaskSuccessRunnable(this, taskInfo));
        }
    }
}
