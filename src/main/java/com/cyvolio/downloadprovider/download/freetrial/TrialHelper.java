/*
 * Static entry points that start a trial for a download task and answer status questions about it,
 * all reading state from the TrialManager singleton. startTrial sets the speedup ratio, checks
 * membership, creates a ready TrialRecord and posts the task id to the manager's handler thread,
 * where TrialMessageHandler tracks it until it ends or fails. The query methods combine that
 * record state with task fields, the daily trialled-task list, the speed session's trail type and
 * other trial controllers.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import android.os.HandlerThread;
import android.os.Message;

import com.cyvolio.common.businessutil.BusinessConfig;
import com.cyvolio.downloadprovider.download.control.DownloadControl;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.speed.SpeedStatusStore;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.vip.speed.SpeedTaskManager;
import com.cyvolio.vip.speed.trail.TrailType;

public final class TrialHelper {
    /**
     * z chooses between two trial kinds: it decides which memberships block the trial and which
     * SpeedStatusStore value is written, and it is passed on to
     * DownloadTaskManager.setSpeedupEnabled.
     */
    public static void startTrial(TaskInfo taskInfo, DownloadControl downloadControl, boolean z) {
        if (taskInfo == null) {
            return;
        }
        // Only one trial runs at a time: any record in ready or trying state, even one for this
        // same task, makes the call a no-op.
        if (TrialManager.InstanceHolder.getInstance().getActiveTaskId() != -1) {
            return;
        }
        // A task with status 4 is resumed before the trial is set up, but only when a control is
        // supplied.
        if (taskInfo.getTaskStatus() == 4 && downloadControl != null) {
            downloadControl.resumeTask(taskInfo);
        }
        TrialManager trialManager = TrialManager.InstanceHolder.getInstance();
        TrailType trailType = SpeedTaskManager.SessionHolder.getInstance().getTrailType(taskInfo.getTaskId());
        // For a union_js trail, a ratio of 1.0 makes getTrialSizeLimit allow the rest of the file
        // after the trial start, and a progress limit of 1.0 means the handler's progress check
        // only ends the trial past 1.0; other types get the login-dependent ratio and the 0.7
        // limit.
        if (trailType != null && trailType == TrailType.union_js) {
            trialManager.speedupRatio = 1.0d;
            trialManager.progressLimit = 1.0d;
        } else {
            trialManager.refreshSpeedupRatio();
        }
        trialManager = TrialManager.InstanceHolder.getInstance();
        long i = taskInfo.getTaskId();
        boolean entered = false;
        // A task that already has a record, in any state, is not started again.
        if (!trialManager.hasRecord(i)) {
            boolean blocked;
            if (z) {
                // Users who already hold a blocking membership get nothing: no status write, no
                // record, and the task is not marked as entered.
                blocked = PaymentChecker.isPlatinumVip() || PaymentChecker.isSuperVip();
                // Negative ids are skipped, and the status is written only when it differs; the
                // stored copy gets 2 while the in-memory value is 1 (1 and 0 in the other branch).
                if (!blocked && SpeedStatusStore.getStatus(i) != 1 && i >= 0) {
                    SpeedStatusStore.InstanceHolder.getInstance().speedStatus.put(i, 1);
                    SpeedStatusStore.InstanceHolder.getInstance().prefs.edit().putInt(String.valueOf(i), 2).apply();
                }
            } else {
                blocked = PaymentChecker.isVip();
                if (!blocked && SpeedStatusStore.getStatus(i) != 0 && i >= 0) {
                    SpeedStatusStore.InstanceHolder.getInstance().speedStatus.put(i, 0);
                    SpeedStatusStore.InstanceHolder.getInstance().prefs.edit().putInt(String.valueOf(i), 1).apply();
                }
            }
            if (!blocked) {
                // The handler thread is created lazily and is quit and nulled whenever a trial
                // ends, so each trial after an ended one gets a fresh "speedup_try" thread.
                if (trialManager.trialLooper == null) {
                    HandlerThread handlerThread = new HandlerThread("speedup_try");
                    handlerThread.start();
                    trialManager.trialLooper = handlerThread.getLooper();
                    trialManager.trialHandler = new TrialMessageHandler(trialManager, trialManager.trialLooper);
                }
                // The record is stored as ready before message 1 is sent, so the handler's polling
                // finds it and can move it to trying; isMember captures the current VIP status for
                // TrialLoginListener.
                trialManager.records.put(i, new TrialManager.TrialRecord(i, SpeedupTryState.ready, PaymentChecker.isVip(), (byte) 0));
                DownloadTaskManager.getInstance();
                DownloadTaskManager.setSpeedupEnabled(i, z);
                trialManager.notifyTrialPrepared(i);
                // Message 1 carries the task id as a Long; TrialMessageHandler acts only on what
                // == 1.
                Message obtainMessage = trialManager.trialHandler.obtainMessage(1);
                obtainMessage.obj = Long.valueOf(i);
                trialManager.trialHandler.sendMessage(obtainMessage);
                trialManager.notifyUntrackedTasks();
                entered = true;
            }
        }
        if (entered) {
            // Set only when this call created a new record.
            taskInfo.mIsEnteredHighSpeedTrial = true;
        }
    }

    /**
     * True only when some other task's trial is ready or trying; -1 means no trial is.
     */
    public static boolean isOtherTrialRunning(long taskId) {
        long activeTaskId = TrialManager.InstanceHolder.getInstance().getActiveTaskId();
        return (activeTaskId == -1 || activeTaskId == taskId) ? false : true;
    }

    public static boolean isCurrentTrialTask(TaskInfo taskInfo) {
        long activeTaskId = TrialManager.InstanceHolder.getInstance().getActiveTaskId();
        return (taskInfo == null || activeTaskId == -1 || activeTaskId != taskInfo.getTaskId()) ? false : true;
    }

    /**
     * A task with a record always qualifies. Otherwise it must be at most 70% done (0.5 passes,
     * 0.75 fails), and either the running task count must not exceed the configured maximum or the
     * task status must be 2.
     */
    public static boolean canEnterTrial(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        long taskId = taskInfo.getTaskId();
        if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
            return true;
        }
        if (DownloadTaskUtil.getProgress(taskInfo) > 0.7d) {
            return false;
        }
        return DownloadTaskManager.getInstance().getRunningTaskCount() <= BusinessConfig.getInstance().getMaxRunningTaskCount() || taskInfo.getTaskStatus() == 2;
    }

    public static long getTrialTaskId() {
        return TrialManager.InstanceHolder.getInstance().getActiveTaskId();
    }

    public static boolean isTrialTaskFailed(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        // Failed if the record is in try_fail or the task reports trail status 16, the same two
        // signals TrialMessageHandler treats as failure.
        return !TrialManager.InstanceHolder.getInstance().isTryFailed(taskInfo.getTaskId()) ? taskInfo.mVipTrailStatus == 16 : true;
    }

    public static boolean isTrialRunning(long taskId) {
        // Any of three trial mechanisms counts: the free trial controller, the super speedup
        // current task, or a TrialManager record in trying state (ready does not count here).
        return FreeTrialController.getInstance().isInTrial(taskId) || SuperSpeedUpManager.InstanceHolder.getInstance().isCurrentTask(taskId) || TrialManager.InstanceHolder.getInstance().isTrying(taskId);
    }

    public static boolean isTrialEnd(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        return isTrialEnded(taskInfo.getTaskId());
    }

    public static boolean isTrialEnded(long taskId) {
        return taskId < 0 ? false : TrialManager.InstanceHolder.getInstance().isTryOver(taskId);
    }

    /**
     * Without a record the result is -1. Below a ratio of 1.0 the limit is that share of the file:
     * 1000 bytes at 0.2 gives 200. At 1.0 or more it is the file size minus the size downloaded at
     * trial start: 1000 - 300 = 700.
     */
    public static long getTrialSizeLimit(TaskInfo taskInfo) {
        long j = -1;
        if (taskInfo == null) {
            return -1;
        }
        long taskId = taskInfo.getTaskId();
        if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
            double speedupRatio = TrialManager.InstanceHolder.getInstance().getSpeedupRatio();
            j = speedupRatio >= 1.0d ? taskInfo.mFileSize - TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskInfo.getTaskId()) : (long) (((double) taskInfo.mFileSize) * speedupRatio);
        }
        return j;
    }

    /**
     * Bytes left before the trial allowance is used up: size at trial start plus the limit, minus
     * what is downloaded now. With a start of 300, a limit of 200 and 450 downloaded, 50 remain;
     * the handler ends a trying trial at 0 or below.
     */
    public static long getTrialRemainSize(TaskInfo taskInfo) {
        long j = -1;
        if (taskInfo == null) {
            return -1;
        }
        long taskId = taskInfo.getTaskId();
        if (TrialManager.InstanceHolder.getInstance().hasRecord(taskId)) {
            j = (TrialManager.InstanceHolder.getInstance().getTrialDownloaded(taskInfo.getTaskId()) + getTrialSizeLimit(taskInfo)) - taskInfo.mDownloadedSize;
        }
        return j;
    }

    public static boolean isSpeedTrialType(TaskInfo taskInfo) {
        return isTrialEligible(taskInfo) && taskInfo.trialSpeedType == 1;
    }

    /**
     * Ineligible if the task is in today's trialled list, if its session trail type is set and is
     * not normal, or if its trialSpeedType is 2; a null trail type passes.
     */
    public static boolean isTrialEligible(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        long taskId = taskInfo.getTaskId();
        if (TrialManager.InstanceHolder.getInstance().isTrialTaskRecorded(taskId)) {
            return false;
        }
        TrailType trailType = SpeedTaskManager.SessionHolder.getInstance().getTrailType(taskInfo.getTaskId());
        if (!(trailType == null || trailType == TrailType.normal)) {
            return false;
        }
        if (taskInfo.trialSpeedType == 2) {
            return false;
        }
        return true;
    }
}
