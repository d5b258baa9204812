/*
 * Sampling callback for a task that just joined a speed team: each sampled average speed is
 * reported as a post-join stat event, and sampling continues while the task keeps running.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import com.cyvolio.downloadprovider.download.speed.SpeedSampler;
import com.cyvolio.vip.speed.SpeedTaskUtil;

final class GroupJoinCallback implements SpeedSampler.SampleCallback {

    final boolean joinQueue;
    final String from;
    final long taskId;

    GroupJoinCallback(boolean joinQueue, String from, long taskId) {
        this.joinQueue = joinQueue;
        this.from = from;
        this.taskId = taskId;
    }

    @Override
    public final void onSample(long average) {
        TeamSpeedStats.reportGroupJoinAfterSucceeded(joinQueue, from, average);
    }

    @Override
    public final boolean shouldStop() {
        // Sampling should end as soon as the task with this id is no longer running.
        return !SpeedTaskUtil.isTaskRunning(this.taskId);
    }
}
