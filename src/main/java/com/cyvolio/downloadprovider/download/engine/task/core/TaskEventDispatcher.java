package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries results that arrive from outside the engine (legal states, task updates) into the core,
 * and holds the listeners that the notification and other screens add to the scheduler.
 */
public class TaskEventDispatcher {
    private final TaskCore core;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final List<TaskObserver> observers = new CopyOnWriteArrayList<>();

    public TaskEventDispatcher(TaskCore core) {
        this.core = core;
    }

    /** Legal state of each task from the shield check: 1 legal, 2 not legal. */
    public void updateSpeedLimits(HashMap<Long, Integer> legalStates) {
        if (legalStates == null) {
            return;
        }
        for (Map.Entry<Long, Integer> e : legalStates.entrySet()) {
            TaskInfo info = core.getTaskInfo(e.getKey());
            if (info != null && e.getValue() != null) {
                info.setLegalState(e.getValue());
            }
        }
    }

    /** Takes the app-side fields of a changed TaskInfo into the engine's record of that task. */
    public void dispatchTaskInfo(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        TaskInfo own = core.getTaskInfo(taskInfo.getTaskId());
        if (own == null || own == taskInfo) {
            return;
        }
        own.setSeenFlag(taskInfo.getSeenFlag());
        own.setConsumed(taskInfo.isConsumed());
        own.setCustomFlags(taskInfo.getCustomFlags());
        own.setLegalState(taskInfo.getLegalState());
        own.setPlayableState(taskInfo.getPlayableState());
        if (taskInfo.mDisplayName != null) {
            own.mDisplayName = taskInfo.mDisplayName;
        }
        if (taskInfo.mCreateOriginLabel != null) {
            own.mCreateOriginLabel = taskInfo.mCreateOriginLabel;
        }
    }

    void notifyUpdated() {
        for (TaskObserver o : observers) {
            o.onTasksUpdated();
        }
    }
}
