package com.cyvolio.downloadprovider.download.engine.task;

import java.util.Collection;

/**
 * Told when tasks are made or deleted; registered as a TaskObserver of the manager.
 */
public interface TaskListener extends TaskObserver {
    void onTasksCreated(Collection<Long> taskIds);

    void onTasksDeleted(Collection<Long> taskIds);

    void onTaskCreated(long taskId);
}
