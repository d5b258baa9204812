package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;
import java.util.List;

/**
 * A listener of the engine core; it overrides the events it needs.
 */
public abstract class TaskListener {
    /** Called after each refresh with every task. */
    public void onTaskListChanged(List<BtTask> tasks) {
    }

    public void onTasksCreated(Collection<TaskInfo> tasks) {
    }

    public void onTasksRemoved(Collection<TaskInfo> tasks) {
    }

    public void onTasksStateChanged(Collection<TaskInfo> tasks) {
    }
}
