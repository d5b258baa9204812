/*
 * Periodic check for one SpeedSampler. When the task is gone, has status 8, 16 or 17, has run past
 * its time window, or the callback asks to stop, it cancels the scheduled future and reports the
 * average speed since the sampler's baselines.
 */
package com.cyvolio.downloadprovider.download.speed;

import android.os.SystemClock;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

public final class SpeedSampleTask implements Runnable {

  final SpeedSampler sampler;

  public SpeedSampleTask(SpeedSampler sampler) {
    this.sampler = sampler;
  }

  @Override
  public void run() {
    TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(this.sampler.taskId);
    boolean timeout =
        taskInfo == null || taskInfo.getTaskStatus() == 16 || taskInfo.getTaskStatus() == 8
            || taskInfo.getTaskStatus() == 17
            || SystemClock.elapsedRealtime() - this.sampler.lastSampleTime > this.sampler.timeoutMs
            || (this.sampler.callback != null && this.sampler.callback.shouldStop());

    if (timeout) {
      SpeedSampler sampler = this.sampler;
      if (sampler.future != null) {
        sampler.future.cancel(true);
      }
      long speed = 0L;
      sampler.lastSampleTime = 0L;
      TaskInfo latestInfo = DownloadTaskManager.getInstance().getTaskInfo(sampler.taskId);
      if (latestInfo != null) {
        // Speed is the bytes gained divided by the duration gained since the bases, times 1000.
        // For example, 5,000,000 bytes over 2,000 gives 2,500,000. If either delta is zero or
        // negative, the speed stays 0.
        long downloadedSize = latestInfo.mDownloadedSize - sampler.downloadedSizeBase;
        long duration = latestInfo.mDownloadDurationTime - sampler.durationBase;
        if (duration > 0L && downloadedSize > 0L) {
          speed = downloadedSize * 1000L / duration;
        }
        if (sampler.callback != null) {
          sampler.callback.onSample(speed);
          // Clearing the callback stops later runs from reporting again; if the task has vanished,
          // the callback is neither called nor cleared.
          sampler.callback = null;
        }
      }
    }
  }
}
