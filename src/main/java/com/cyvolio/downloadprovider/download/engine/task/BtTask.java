package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.core.TaskEventListener;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine's handle of one task: its TaskInfo, its BT sub-files, the last speeds it reported
 * and the listeners of its events ("UPDATE_GCID", "STATUS_CHANGED" ...).
 */
public class BtTask {
    private static final int HISTORY = 60;
    private final TaskInfo taskInfo;
    private final long[] speedHistory = new long[HISTORY];
    private int speedCount;
    private volatile List<BTSubTaskInfo> subTasks = new ArrayList<>();
    private final List<TaskEventListener<BtTask>> listeners = new CopyOnWriteArrayList<>();

    public BtTask(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public long getTaskId() {
        return taskInfo.getTaskId();
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public int getTaskStatus() {
        return taskInfo.getTaskStatus();
    }

    public boolean isTaskInvisible() {
        return taskInfo.isTaskInvisible();
    }

    public List<BTSubTaskInfo> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(List<BTSubTaskInfo> list) {
        subTasks = list == null ? new ArrayList<BTSubTaskInfo>() : new ArrayList<>(list);
    }

    public synchronized void addSpeed(long speed) {
        speedHistory[speedCount % HISTORY] = speed;
        speedCount++;
    }

    /** The last count speeds, oldest first (fewer when fewer were recorded). */
    public synchronized long[] getSpeedHistory(int count) {
        int n = Math.min(Math.min(count, speedCount), HISTORY);
        long[] out = new long[n];
        for (int i = 0; i < n; i++) {
            out[i] = speedHistory[(speedCount - n + i) % HISTORY];
        }
        return out;
    }

    public void addListener(TaskEventListener<BtTask> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void dispatchEvent(String event) {
        for (TaskEventListener<BtTask> listener : listeners) {
            listener.onTaskEvent(this, event);
        }
    }
}
