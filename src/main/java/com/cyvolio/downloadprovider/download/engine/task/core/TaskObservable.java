package com.cyvolio.downloadprovider.download.engine.task.core;

import android.database.Observable;

import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The registered TaskObservers; registering one twice or null throws (as android's Observable
 * does). Events go to a copy of the list, so an observer may unregister itself while called.
 */
public class TaskObservable extends Observable<TaskObserver> {
    private List<TaskObserver> snapshot() {
        synchronized (mObservers) {
            return new ArrayList<>(mObservers);
        }
    }

    public void notifyTaskCreated(long taskId) {
        for (TaskObserver o : snapshot()) {
            o.onTaskCreated(taskId);
        }
    }

    public void notifyTaskRemoved(long taskId) {
        for (TaskObserver o : snapshot()) {
            o.onTaskRemoved(taskId);
        }
    }

    public void notifyTasksResumed(Collection<Long> ids) {
        for (TaskObserver o : snapshot()) {
            o.onTasksResumed(ids);
        }
    }

    public void notifyTasksIdle(Collection<Long> ids) {
        for (TaskObserver o : snapshot()) {
            o.onTasksIdle(ids);
        }
    }

    public void notifyTasksUpdated() {
        for (TaskObserver o : snapshot()) {
            o.onTasksUpdated();
        }
    }

    public void notifyTaskCountChanged(int oldCount, int newCount) {
        for (TaskObserver o : snapshot()) {
            o.onTaskChanged(oldCount, newCount);
        }
    }

    public void notifyTasksChanged(Collection<Long> ids) {
        for (TaskObserver o : snapshot()) {
            o.onTasksChanged(ids);
            for (Long id : ids) {
                o.onTaskChanged(id.longValue());
            }
        }
    }

    public void notifyTasksStatusChanged(Collection<Long> ids) {
        for (TaskObserver o : snapshot()) {
            o.onTasksStatusChanged(ids);
        }
    }
}
