package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * A view of an engine task that listens to its events; subclasses keep their own copy of the data.
 */
public class TaskWrapper implements TaskEventListener<BtTask> {
    public final BtTask task;

    public TaskWrapper(BtTask task) {
        this.task = task;
        if (task != null) {
            task.addListener(this);
        }
    }

    public long getTaskId() {
        return task != null ? task.getTaskId() : -1;
    }

    public int getTaskStatus() {
        return task != null ? task.getTaskStatus() : 0;
    }

    public TaskInfo getTaskInfo() {
        return task != null ? task.getTaskInfo() : null;
    }

    public boolean isTaskInvisible() {
        return task != null && task.isTaskInvisible();
    }

    @Override
    public void onTaskEvent(BtTask source, String event) {
    }
}
