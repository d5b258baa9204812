package com.cyvolio.downloadprovider.download.tasklist.task;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskObservable;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskCountsStatistics;

import java.util.HashMap;
import java.util.Map;

/**
 * The task list's model: one DownloadTask (the list's copy of an engine task) per task id, kept
 * fresh from the engine when asked for, plus the list's own state: how many tasks were added since
 * the list was last seen and which card is selected.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Map<Long, DownloadTask> tasks = new HashMap<>();
    private long newTaskCount;
    private long selectedTaskId;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /** The list's task for the id, brought up to date from the engine; null when the engine has none. */
    public DownloadTask getTask(long taskId) {
        BtTask btTask = DownloadTaskManager.getInstance().getTaskRecord(taskId);
        synchronized (tasks) {
            if (btTask == null) {
                tasks.remove(taskId);
                return null;
            }
            DownloadTask task = tasks.get(taskId);
            if (task == null || task.task != btTask) {
                task = new DownloadTask(btTask);
                tasks.put(taskId, task);
            }
            task.refreshFromSource();
            return task;
        }
    }

    public DownloadTaskInfo getTaskInfo(long taskId) {
        DownloadTask task = getTask(taskId);
        return task != null ? task.downloadTaskInfo : null;
    }

    public void setNewTaskCount(long count) {
        this.newTaskCount = Math.max(0, count);
    }

    public void setSelectedTaskId(long taskId) {
        this.selectedTaskId = taskId;
    }

    /** Keeps the play position of a task (or of its BT file index) shown on its card. */
    public void updatePlayProgress(long taskId, int btSubIndex, int position, int duration) {
        DownloadTask task;
        synchronized (tasks) {
            task = tasks.get(taskId);
        }
        if (task == null) {
            task = getTask(taskId);
        }
        if (task == null) {
            return;
        }
        DownloadTaskInfo info = task.downloadTaskInfo;
        if (btSubIndex < 0 || btSubIndex == info.getBtSubIndexPlayable() || info.mBTSubIndex == btSubIndex) {
            info.setVideoPlayedTime(position);
            if (duration > 0) {
                info.setVideoDuration(duration);
            }
            task.incrementRevision();
        }
    }

    /** Tells the task lists to draw their tasks again (e.g. after a rename). */
    public void notifyDataChanged() {
        TaskObservable observable = DownloadTaskManager.getInstance().taskScheduler.getTaskCallback();
        if (observable != null) {
            observable.notifyTasksUpdated();
        }
    }

    public static TaskCountsStatistics getTaskCountsStatistics() {
        return DownloadTaskManager.getInstance().getTaskStatistics();
    }

    /** The download tab is highlighted while tasks were added that the user has not looked at. */
    public static boolean shouldHighlight() {
        return INSTANCE.newTaskCount > 0;
    }
}
