/*
 * Creates download tasks for a batch of resources one at a time. Each callback records the task id
 * on its own resource, then asks the activity to create the next task with the head of the
 * remaining list and a new list of the rest. When nothing remains, the activity is told the batch
 * is done. Success and failure follow the same path, so one failed creation does not stop the
 * batch.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.ArrayList;
import java.util.List;

final class CreateResourceTasksListener implements TaskCallback {
    final CollectionFolderResourceInfo resourceInfo;
    /**
     * Resources still to process after this one. An empty list means this resource was the last.
     */
    final List remaining;
    final CollectionFolderDetailsActivity activity;

    CreateResourceTasksListener(CollectionFolderDetailsActivity collectionFolderDetailsActivity, CollectionFolderResourceInfo collectionFolderResourceInfo, List list) {
        this.activity = collectionFolderDetailsActivity;
        this.resourceInfo = collectionFolderResourceInfo;
        this.remaining = list;
    }

    @Override // com.cyvolio.downloadprovider.download.engine.task.TaskCallback
    public final void onTaskCreated(TaskInfo taskInfo, int i, int i2) {
        if (taskInfo != null) {
            this.resourceInfo.taskId = taskInfo.getTaskId();
        }
        // continue with the next resource, or finish when none is left
        int size = CollectionUtils.size(this.remaining);
        if (size <= 0) {
            this.activity.onAllTasksCreated();
        } else if (size == 1) {
            this.activity.createTask((CollectionFolderResourceInfo) this.remaining.get(0), (List<CollectionFolderResourceInfo>) null);
        } else {
            // The tail is copied into a new ArrayList rather than handed on as a view of this
            // list. Example: remaining [b, c, d] leads to createTask(b, [c, d]).
            this.activity.createTask((CollectionFolderResourceInfo) this.remaining.get(0), new ArrayList(this.remaining.subList(1, this.remaining.size())));
        }
    }

    @Override // com.cyvolio.downloadprovider.download.engine.task.TaskCallback
    public final void onTaskCreateFailed(TaskInfo taskInfo, int i, int i2) {
        // A failed creation may still return a TaskInfo, and its id is recorded the same way.
        if (taskInfo != null) {
            this.resourceInfo.taskId = taskInfo.getTaskId();
        }
        int size = CollectionUtils.size(this.remaining);
        if (size <= 0) {
            this.activity.onAllTasksCreated();
        } else if (size == 1) {
            this.activity.createTask((CollectionFolderResourceInfo) this.remaining.get(0), (List<CollectionFolderResourceInfo>) null);
        } else {
            this.activity.createTask((CollectionFolderResourceInfo) this.remaining.get(0), new ArrayList(this.remaining.subList(1, this.remaining.size())));
        }
    }
}
