package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.SpeedTask;

/**
 * Takes the trial query's answer into the trial task: the trial information and the key that
 * proves the trial to the auth server; with a key the trial tokens are asked for at once.
 */
final class TrailQueryCallback implements SpeedCallback<QueryResult> {
    final TrailTask task;
    final SpeedTask speedTask;

    TrailQueryCallback(TrailTask task, SpeedTask speedTask) {
        this.task = task;
        this.speedTask = speedTask;
    }

    @Override
    public final void onResult(QueryResult result) {
        task.queryInFlight = false;
        task.queryCount++;
        if (result != null && result.isSuccess()) {
            task.queryDone = true;
            task.trailInfo = result.trailInfo;
            task.remainingByType.put(result.trailInfo.trailType, result.trailInfo.getLeftTimes());
            task.verifyToken = result.verifyKey;
            task.requestAuth(speedTask);
        }
    }
}
