/*
 * Lazily created singleton, built with double-checked locking on a volatile field, that remembers
 * one tracked task id, where -1 means none.
 */
package com.cyvolio.downloadprovider.download.speed;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.List;

public class SpeedTaskTracker {

    public static SpeedTaskTracker getInstance() {
        if (instance == null) {
            synchronized (SpeedTaskTracker.class) {
                if (instance == null) {
                    instance = new SpeedTaskTracker();
                }
            }
        }
        return instance;
    }

    private SpeedTaskTracker() { }

    private static volatile SpeedTaskTracker instance;

    public long trackedTaskId = -1;

    public final void clearIfCompleted(List<TaskInfo> tasks) {
        // Ids of zero or below skip the scan; otherwise the id is cleared if any task in the list
        // has it.
        if (trackedTaskId <= 0) {
            return;
        }

        if (CollectionUtils.isEmpty(tasks)) {
            return;
        }

        for (TaskInfo task : tasks) {
            long taskId = task.getTaskId();

            if (taskId == trackedTaskId) {
                trackedTaskId = -1;
            }
        }
    }

    public final boolean isTracked(long taskId) {
        // -1 never matches, even when the caller asks about -1.
        return trackedTaskId != -1 && trackedTaskId == taskId;
    }

}
