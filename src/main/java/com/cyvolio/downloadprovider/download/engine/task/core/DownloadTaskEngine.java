package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * The engine side of a task's playable state: sets it and tells the task's listeners.
 */
public class DownloadTaskEngine {
    /** Event sent to a task's listeners when its playable state changed. */
    public static final String EVENT_PLAYABLE = "playable";
    /** Event sent to a task's listeners when its extra info (video duration ...) changed. */
    public static final String EVENT_EXTRA_INFO = "extra_info";

    private final TaskCore taskCore;

    public DownloadTaskEngine(TaskCore taskCore) {
        this.taskCore = taskCore;
    }

    /** state 1: the video can be played, 0: not (its file is gone). */
    public static void setSubTaskPlayableState(BTSubTaskInfo subTaskInfo, int state) {
        if (subTaskInfo != null) {
            subTaskInfo.setPlayableState(state);
        }
    }

    public void setPlayableState(TaskInfo taskInfo, int state) {
        if (taskInfo == null) {
            return;
        }
        taskInfo.setPlayableState(state);
        syncPlayableState(taskInfo);
    }

    /** Tells the task's listeners that its playable state (set on taskInfo) changed. */
    public void syncPlayableState(TaskInfo taskInfo) {
        if (taskInfo == null || taskCore == null) {
            return;
        }
        BtTask task = taskCore.getBtTask(taskInfo.getTaskId());
        if (task != null) {
            task.dispatchEvent(EVENT_PLAYABLE);
        }
    }

    /** The engine's own record of the task; null when it has none. */
    public TaskInfo getTaskInfo(long taskId) {
        return taskCore != null ? taskCore.getTaskInfo(taskId) : null;
    }

    /** The extra info set on the engine's record (video duration ...) is kept: its listeners are told. */
    public void saveTaskExtraInfo(TaskInfo taskInfo) {
        if (taskInfo == null || taskCore == null) {
            return;
        }
        BtTask task = taskCore.getBtTask(taskInfo.getTaskId());
        if (task != null) {
            task.dispatchEvent(EVENT_EXTRA_INFO);
        }
    }
}
