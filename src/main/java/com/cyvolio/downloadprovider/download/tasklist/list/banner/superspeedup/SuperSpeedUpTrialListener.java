/*
 * Turns TrialManager events into SuperSpeedUpManager actions and reports. Only events with success
 * set do anything. An ended trial resets the query state and reports the end. Started and failed
 * trials report the try with the manager's knQueryDone. A stopped trial on the current task goes
 * back through refreshTrial with reporting on.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;

final class SuperSpeedUpTrialListener extends TrialManager.TrialListener {

    final SuperSpeedUpManager manager;

    SuperSpeedUpTrialListener(SuperSpeedUpManager manager) {
        this.manager = manager;
    }

    /**
     * The reset happens before the end report, so any KuaiNiao events that come later are ignored.
     */
    @Override
    public final void onTrialEnded(long taskId, boolean success) {
        if (success) {
            manager.reset();
            DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId);
            SuperSpeedUpReporter.reportTrialEnd(taskInfo, manager.trailFrom);
        }
    }

    /**
     * The manager's constructor creates this listener with itself, so the singleton read here is
     * the same object as manager.
     */
    @Override
    public final void onTrialFailed(long taskId, boolean success) {
        if (success) {
            DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId);

            SuperSpeedUpReporter.reportTry3Success(taskInfo, SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone, false, manager.trailFrom);
        }
    }

    /**
     * Stops on other tasks are ignored, which leaves the current task and the query untouched.
     */
    @Override
    public final void onTrialStopped(boolean state, long taskId, boolean success) {
        if (success && manager.isCurrentTask(taskId)) {
            manager.refreshTrial(taskId, true);
        }
    }

    /**
     * The true flag marks this report as a start, where onTrialFailed passes false.
     */
    @Override
    public final void onTrialStarted(long taskId, boolean success) {
        if (success) {
            DownloadTaskManager taskManager = DownloadTaskManager.getInstance();
            TaskInfo taskInfo = taskManager.getTaskInfo(taskId);
            SuperSpeedUpReporter.reportTry3Success(taskInfo, SuperSpeedUpManager.InstanceHolder.getInstance().knQueryDone, true, manager.trailFrom);
        }
    }
}
