package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskCore;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.vip.speed.SpeedTaskManager;

import java.util.Collection;

/**
 * Passes the core's refresh results on to the manager's TaskObservers: removed tasks one by one,
 * status changes, count changes, and whether downloads are running (resumed) or not (idle).
 */
final class TaskCoreObserver implements TaskCore.StateObserver {
    final DownloadTaskManager manager;
    private int lastCount = -1;
    private int lastRunning;

    TaskCoreObserver(DownloadTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatesChanged(Collection<Long> created, Collection<Long> statusChanged, Collection<Long> removed, int runningCount) {
        for (Long id : removed) {
            manager.taskObservable.notifyTaskRemoved(id);
        }
        for (Long id : lastCount != -1 ? created : java.util.Collections.<Long>emptyList()) {
            manager.taskObservable.notifyTaskCreated(id);
        }
        if (!statusChanged.isEmpty()) {
            manager.taskObservable.notifyTasksStatusChanged(statusChanged);
            manager.taskObservable.notifyTasksChanged(statusChanged);
        }
        int count = manager.taskScheduler != null ? (int) manager.taskScheduler.getTaskManager().getTaskCount() : 0;
        if (lastCount != -1 && count != lastCount) {
            manager.taskObservable.notifyTaskCountChanged(lastCount, count);
        }
        lastCount = count;
        if (runningCount > 0 && (lastRunning == 0 || !statusChanged.isEmpty())) {
            manager.taskObservable.notifyTasksResumed(statusChanged);
        } else if (runningCount == 0 && (lastRunning > 0 || !statusChanged.isEmpty())) {
            manager.taskObservable.notifyTasksIdle(statusChanged);
        }
        lastRunning = runningCount;
        // the speed-up SDK follows the running tasks, and a session is told when its task stops
        // or pauses; their trial state comes back from its sessions
        SpeedTaskManager speed = SpeedTaskManager.SessionHolder.getInstance();
        for (TaskInfo task : manager.taskScheduler.getAllTasks()) {
            if (task.getTaskStatus() == DownloadManager.STATUS_RUNNING
                    || statusChanged.contains(task.getTaskId()) && speed.getSession(task.getTaskId()) != null) {
                speed.onTaskStateChanged(task.getTaskId());
            }
            task.trialSpeedType = speed.getTaskCode(task.getTaskId());
            task.trialRemainTimes = speed.getTaskCounter(task.getTaskId());
        }
        manager.taskObservable.notifyTasksUpdated();
    }
}
