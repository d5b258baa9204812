package com.cyvolio.downloadprovider.download.engine.task;

import java.util.Collection;

/**
 * Told about the task list by the manager; each observer overrides the events it needs.
 */
public interface TaskObserver {
    /** A task came into the engine (not told for the tasks of the first load). */
    default void onTaskCreated(long taskId) {
    }

    default void onTaskRemoved(long taskId) {
    }

    default void onTasksResumed(Collection<Long> taskIds) {
    }

    default void onTasksIdle(Collection<Long> taskIds) {
    }

    /** Progress or speed of some task moved. */
    default void onTasksUpdated() {
    }

    /** The number of tasks changed from oldCount to newCount. */
    default void onTaskChanged(int oldCount, int newCount) {
    }

    default void onTaskChanged(long taskId) {
    }

    default void onTasksChanged(Collection<Long> taskIds) {
    }

    default void onTasksStatusChanged(Collection<Long> taskIds) {
    }
}
