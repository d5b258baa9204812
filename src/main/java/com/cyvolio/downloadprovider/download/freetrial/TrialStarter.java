/*
 * Creates a TrialCountdown for the task with a TrialEndReporter callback and runs its sample task
 * at once and then every 30 seconds.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import java.util.concurrent.TimeUnit;

public final class TrialStarter {
    public static void start(long taskId, TrailFrom from, boolean z) {
        TrialCountdown countdown = new TrialCountdown(taskId);
        countdown.callback = new TrialEndReporter(z, taskId, from);
        countdown.executor.scheduleAtFixedRate(countdown.sampleTask, 0L, 30L, TimeUnit.SECONDS);
    }
}
