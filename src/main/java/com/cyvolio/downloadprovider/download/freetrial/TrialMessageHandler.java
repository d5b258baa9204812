/*
 * Runs on the trial's "speedup_try" thread and handles only message 1, whose object is the task id
 * posted by TrialHelper.startTrial. It polls the task in a loop that moves the record from ready
 * to trying when the task reports trail status 8, and it leaves the loop once the trial is over or
 * failed. On over it calls stopSpeedupTry; on failure it marks try_fail, notifies listeners and
 * resets the engine task. In both cases the task joins the daily trialled list.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

import java.util.Iterator;

final class TrialMessageHandler extends Handler {
    final TrialManager trialManager;

    TrialMessageHandler(TrialManager trialManager, Looper looper) {
        super(looper);
        this.trialManager = trialManager;
    }

    @Override
    public final void handleMessage(Message message) {
        long tryingTaskId;
        TrialManager manager = this.trialManager;
        if (1 == message.what) {
            tryingTaskId = ((Long) message.obj).longValue();
            // If the engine does not know the task id, handling ends at once and the record stays
            // ready.
            TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(tryingTaskId);
            if (taskInfo != null) {
                boolean stopped = false;
                // Keeps polling the task state until the trial is over or has failed.
                while (!stopped) {
                    long taskId = taskInfo.getTaskId();
                    long remainSize = TrialHelper.getTrialRemainSize(taskInfo);
                    // Over when a trying trial has no size left, the task reports status 18, the
                    // record is already over, or progress passes progressLimit (normally 0.7, so
                    // 0.71 ends it); the remaining size counts only once trying.
                    boolean z = (manager.isTrying(taskId) && remainSize <= 0) || taskInfo.mVipTrailStatus == 18 || manager.isTryOver(taskId) || DownloadTaskUtil.getProgress(taskInfo) > manager.progressLimit;
                    // Failure signals: task trail status 16 or a try_fail record.
                    boolean z2 = taskInfo.mVipTrailStatus == 16 || manager.isTryFailed(taskId);
                    if (z || z2) {
                        stopped = true;
                    } else {
                        stopped = false;
                    }
                    TrialManager.TrialRecord record;
                    if (!stopped) {
                        record = (TrialManager.TrialRecord) manager.records.get(taskId);
                        // Start snapshots are taken at the switch to trying, so later size limits
                        // and averages are measured from this point.
                        if (taskInfo.mVipTrailStatus == 8 && record.state == SpeedupTryState.ready) {
                            record.state = SpeedupTryState.trying;
                            record.startSize = taskInfo.mDownloadedSize;
                            record.startDuration = taskInfo.mDownloadDurationTime;
                            manager.records.put(taskId, record);
                            if (taskId != -1 && manager.hasRecord(taskId)) {
                                Iterator it = manager.listeners.listeners.iterator();
                                while (it.hasNext()) {
                                    TrialManager.TrialListener trialListener = (TrialManager.TrialListener) it.next();
                                    trialListener.onTrialStarted(taskId, SpeedStatusStore.isUnlimited(taskId));
                                }
                            }
                            // Once recorded, the task stays ineligible for a new trial until the
                            // date changes.
                            manager.recordTrialTask(taskId);
                        }
                    } else if (z && !manager.isTryOver(taskId)) {
                        new StringBuilder("try over taskId = ").append(taskId).append(" ,status=").append(taskInfo.mVipTrailStatus).append(" ,remainSiz=").append(remainSize).append(" ,progress=").append(DownloadTaskUtil.getProgress(taskInfo));
                        manager.stopSpeedupTry(taskInfo.getTaskId());
                        manager.recordTrialTask(taskId);
                    } else if (z2 && !manager.isTryFailed(taskId)) {
                        record = (TrialManager.TrialRecord) manager.records.get(taskId);
                        if (record != null) {
                            record.state = SpeedupTryState.try_fail;
                            manager.records.put(taskId, record);
                        }
                        manager.notifyTrialFailed(taskId);
                        DownloadTaskManager.getInstance();
                        DownloadTaskManager.resetTaskState(taskId);
                        manager.recordTrialTask(taskId);
                        new StringBuilder("try fail taskId = ").append(taskId).append(" ,status=").append(taskInfo.mVipTrailStatus).append(" ,code=").append(taskInfo.mVipTrailStatusCode);
                    }
                }
            }
        }
    }
}
