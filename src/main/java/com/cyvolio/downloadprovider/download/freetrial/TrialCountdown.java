package com.cyvolio.downloadprovider.download.freetrial;

import android.os.SystemClock;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Measures a task's average speed after its trial: the first sample takes the baseline, later
 * samples (TrialStarter runs them every 30 s) add up; after MAX_SAMPLES, or when the task stops
 * running or is gone, the average is handed to the callback once and sampling stops.
 */
public final class TrialCountdown {
    public interface TrialEndCallback {
        void onSpeedMeasured(long averageSpeed, long durationMillis);
    }

    static final int MAX_SAMPLES = 10;

    final long taskId;
    public TrialEndCallback callback;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    long startSize = -1;
    long startTime;
    int samples;
    boolean reported;

    public final Runnable sampleTask = new Runnable() {
        @Override
        public void run() {
            sample();
        }
    };

    public TrialCountdown(long taskId) {
        this.taskId = taskId;
    }

    final synchronized void sample() {
        if (reported) {
            return;
        }
        TaskInfo taskInfo = DownloadTaskManager.getInstance().getTaskInfo(this.taskId);
        long now = SystemClock.elapsedRealtime();
        if (startSize < 0) {
            if (taskInfo == null) {
                finish(0, 0);
                return;
            }
            startSize = taskInfo.mDownloadedSize;
            startTime = now;
            return;
        }
        samples++;
        boolean running = taskInfo != null && taskInfo.getTaskStatus() == 2;
        if (samples >= MAX_SAMPLES || !running) {
            long duration = now - startTime;
            long downloaded = taskInfo != null ? taskInfo.mDownloadedSize - startSize : 0;
            long speed = duration > 0 && downloaded > 0 ? downloaded * 1000 / duration : 0;
            finish(speed, duration);
        }
    }

    private void finish(long speed, long duration) {
        reported = true;
        executor.shutdown();
        if (callback != null) {
            callback.onSpeedMeasured(speed, duration);
        }
    }
}
