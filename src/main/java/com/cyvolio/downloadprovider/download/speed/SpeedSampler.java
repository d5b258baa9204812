/*
 * Mutable state for one task's speed sample, shared with SpeedSampleTask: the two bases are
 * subtracted from later totals, and sampling ends once more than timeoutMs (three minutes) has
 * passed since lastSampleTime.
 */
package com.cyvolio.downloadprovider.download.speed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SpeedSampler {

  public static interface SampleCallback {

    public void onSample(long bytesPerSecond);

    public boolean shouldStop();
  }

  final long taskId;
  public SpeedSampler.SampleCallback callback;
  public long durationBase;
  public long downloadedSizeBase;
  public ScheduledFuture<?> future;
  public long lastSampleTime;

  public SpeedSampler(long taskId) {
    this.taskId = taskId;
  }

  final long timeoutMs = TimeUnit.MINUTES.toMillis(3);

}
