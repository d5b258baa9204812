/*
 * Trial listener for ThunderTaskActivity that ties trial events to the one task the activity asked
 * to trial. activity.trialTaskId names that task and SpeedTaskTracker.trackedTaskId names the
 * tracked task; -1 in either means none. When the trial starts, the tracker is set and a success
 * dialog is shown; when it ends or fails, both ids are cleared. Each event first goes to the
 * TrialManager.TrialListener super method.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.download.center.widget.TrySpeedSuccessDialog;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.freetrial.TrialManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.speed.SpeedTaskTracker;

final class FreeTrialSpeedCallback extends TrialManager.TrialListener {
    final ThunderTaskActivity activity;

    FreeTrialSpeedCallback(ThunderTaskActivity thunderTaskActivity) {
        this.activity = thunderTaskActivity;
    }

    @Override
    public final void onTrialEnded(long taskId, boolean isRunning) {
        super.onTrialEnded(taskId, isRunning);
        // Reacts only to the task the tracker holds; events for other tasks do nothing beyond the
        // super call.
        if (SpeedTaskTracker.getInstance().isTracked(taskId)) {
            SpeedTaskTracker.getInstance().trackedTaskId = -1L;
            this.activity.trialTaskId = -1L;
        }
    }

    @Override
    public final void onTrialFailed(long taskId, boolean isRunning) {
        super.onTrialFailed(taskId, isRunning);
        if (SpeedTaskTracker.getInstance().isTracked(taskId)) {
            SpeedTaskTracker.getInstance().trackedTaskId = -1L;
            TaskInfo task = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (task != null) {
                // The failure is reported with the task's create origin only while
                // DownloadTaskManager still has the task.
                DownloadReporter.reportTrialResult(task.mCreateOrigin, "fail");
            }
            this.activity.trialTaskId = -1L;
        }
    }

    @Override
    public final void onTrialPrepared(long taskId, boolean isRunning) {
        super.onTrialPrepared(taskId, isRunning);
    }

    @Override
    public final void onTrialStarted(long taskId, boolean isRunning) {
        super.onTrialStarted(taskId, isRunning);
        // The -1 check stops a taskId of -1 from matching when the activity has no pending trial
        // request.
        if (this.activity.trialTaskId != -1 && this.activity.trialTaskId == taskId) {
            SpeedTaskTracker.getInstance().trackedTaskId = taskId;
            TaskInfo task = DownloadTaskManager.getInstance().getTaskInfo(taskId);
            if (task != null) {
                new TrySpeedSuccessDialog(this.activity, task).show();
                DownloadReporter.reportTrialResult(task.mCreateOrigin, "success");
            }
            // Once the requested trial has started, the activity's trialListener is unregistered
            // and the request is cleared.
            TrialManager.InstanceHolder.getInstance().removeListener(this.activity.trialListener);
            this.activity.trialTaskId = -1L;
        }
    }

    @Override
    public final void onTrialStopped(boolean isSail, long taskId, boolean isRunning) {
        super.onTrialStopped(isSail, taskId, isRunning);
    }
}
