package com.cyvolio.downloadprovider.download.engine.task;

import java.util.Collection;

/**
 * Told when tasks are made or deleted.
 */
public interface TaskListener {
    void onTasksCreated(Collection<Long> taskIds);

    void onTasksDeleted(Collection<Long> taskIds);

    void onTaskCreated(long taskId);
}
