package com.cyvolio.downloadprovider.download.freetrial;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * Minutes a finished trial saved: the bytes fetched during the trial, timed at the speed before
 * the trial, minus the time the trial took. 0 when either speed is unknown or nothing was saved.
 */
public final class SaveTimeCalculator {
    public static long getSaveMinutes(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return 0;
        }
        long taskId = taskInfo.getTaskId();
        TrialManager manager = TrialManager.InstanceHolder.getInstance();
        long normalSpeed = manager.getAverageSpeed(taskId);
        long trialSpeed = manager.getTrialAverageSpeed(taskId);
        if (normalSpeed <= 0 || trialSpeed <= normalSpeed) {
            return 0;
        }
        long trialBytes = manager.getEndDownloaded(taskId) - manager.getTrialDownloaded(taskId);
        if (trialBytes <= 0) {
            return 0;
        }
        long savedSeconds = trialBytes / normalSpeed - trialBytes / trialSpeed;
        return savedSeconds > 0 ? savedSeconds / 60 : 0;
    }
}
