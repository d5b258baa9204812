package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/** Facts about the whole task list of the download center, read from the engine's tasks. */
public final class TaskListManager {
    private static final TaskListManager INSTANCE = new TaskListManager();

    private TaskListManager() {
    }

    public static TaskListManager getInstance() {
        return INSTANCE;
    }

    /** Counts of the visible tasks by status. */
    public TaskCountsStatistics getCounts() {
        return DownloadTaskManager.getInstance().getTaskCounts(false);
    }

    /** The task created last, -1 when there is none. */
    public long getLatestTaskId() {
        long latestId = -1L;
        long latestTime = Long.MIN_VALUE;
        for (TaskInfo task : DownloadTaskManager.getInstance().taskScheduler.getAllTasks()) {
            if (task.mCreateTime > latestTime) {
                latestTime = task.mCreateTime;
                latestId = task.getTaskId();
            }
        }
        return latestId;
    }

    /** Whether a running task has a speed limit set. */
    public boolean isSpeedLimited() {
        for (TaskInfo task : DownloadTaskManager.getInstance().taskScheduler.getAllTasks()) {
            if (task.getTaskStatus() == 2 && DownloadEngine.getInstance().getSpeedLimit(task.getTaskId()) > 0) {
                return true;
            }
        }
        return false;
    }
}
