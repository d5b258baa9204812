package com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which tasks show the failed-task banner, and which the user closed it for (until the app
 * restarts).
 */
public final class TaskCardBannerManager {
    private static final TaskCardBannerManager INSTANCE = new TaskCardBannerManager();

    private final Set<Long> failedTaskIds = Collections.synchronizedSet(new HashSet<Long>());
    private final Set<Long> closedTaskIds = Collections.synchronizedSet(new HashSet<Long>());

    private TaskCardBannerManager() {
    }

    public static TaskCardBannerManager getInstance() {
        return INSTANCE;
    }

    /** The task's card shows the banner of a failed task. */
    public boolean isFailedBanner(TaskInfo taskInfo) {
        return taskInfo != null && failedTaskIds.contains(taskInfo.getTaskId());
    }

    void setFailedBanner(long taskId, boolean shown) {
        if (shown) {
            failedTaskIds.add(taskId);
        } else {
            failedTaskIds.remove(taskId);
        }
    }

    boolean isClosed(long taskId) {
        return closedTaskIds.contains(taskId);
    }

    void close(long taskId) {
        closedTaskIds.add(taskId);
        failedTaskIds.remove(taskId);
    }
}
