package com.cyvolio.downloadprovider.download.cache;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;

/**
 * Told by TaskCache which tasks changed status, were created or were removed between two
 * snapshots; a listener overrides the events it needs.
 */
public abstract class TaskListener {
    public void onTasksStateChanged(Collection<TaskInfo> tasks) {
    }

    public void onTasksCreated(Collection<TaskInfo> tasks) {
    }

    public void onTasksRemoved(Collection<TaskInfo> tasks) {
    }
}
