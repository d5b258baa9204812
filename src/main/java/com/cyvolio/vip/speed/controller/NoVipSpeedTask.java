/*
 * Controller that obtains a no-VIP speed-up token for one download task on top of SpeedTaskBase.
 * When the base class reports a task update, onTaskUpdate checks the task's state and either
 * reapplies a valid token or calls requestAuth. requestAuth sends an asynchronous request, and
 * NoVipSpeedCallback feeds the reply into onAuthResult. The authPending flag is shared with that
 * callback, and while it is set further requestAuth calls are dropped. The parent TrailTask's
 * token decides where applyToken sends tokens.
 */
package com.cyvolio.vip.speed.controller;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskStatus;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class NoVipSpeedTask extends SpeedTaskBase {
    /**
     * Set by requestAuth before sending and cleared by NoVipSpeedCallback after the result is
     * handled; it is package-private so the callback can reach it.
     */
    boolean authPending = false;

    /**
     * Source of getParentToken; when it is null, no parent token exists.
     */
    private TrailTask parentTask;

    public NoVipSpeedTask(long taskId, TrailTask parentTask) {
        super(taskId);
        this.parentTask = parentTask;
    }

    @Override
    public final String getChannelName() {
        return "speed_no_vip";
    }


    @Override
    protected final void onTaskUpdate(long id) {
        // A valid token already held means there is nothing to do: nothing is reapplied or
        // requested.
        if (currentToken != null && currentToken.isValid()) {
            return;
        }
        SpeedTask task = getSpeedTask(taskId);
        if (task != null) {
            // A finished, failed or paused task never triggers auth.
            if (task.status == SpeedTaskStatus.STATUS_FAILED || task.status == SpeedTaskStatus.STATUS_SUCCESSFUL ||
                    task.status == SpeedTaskStatus.STATUS_PAUSED) {
                return;
            }
            if (!task.isReady()) {
                return;
            }
            // Only a running task gets a token; any other status falls through with no action.
            if (task.status == SpeedTaskStatus.STATUS_RUNNING) {
                AuthToken authToken = this.currentToken;
                if (authToken != null && authToken.isValid()) {
                    applyToken(authToken);
                } else {
                    requestAuth(task);
                }
            }
        }
    }

    @Override
    protected final void requestAuth(SpeedTask... tasks) {
        // A call made before the callback has run is dropped, not queued.
        if (authPending) {
            return;
        }
        authPending = true;
        AuthRequest request = new AuthRequest(AuthVerifyType.no_vip_speed, tasks);
        // The callback is bound to this instance so the reply lands in this controller's
        // onAuthResult.
        authClient.getService().requestNoVipAuth("speed_no_vip", request, new NoVipSpeedCallback(this, request));
    }

    @Override
    public final AuthVerifyType getVerifyType() {
        return AuthVerifyType.no_vip_speed;
    }

    @Override
    protected final AuthToken getParentToken() {
        // Returns the parent TrailTask's current token, or null when there is no parent or the
        // parent holds none; applyToken and removeTokens use it to skip or narrow their library
        // calls.
        AuthToken parentToken = null;
        if (parentTask != null) {
            parentToken = parentTask.currentToken;
        }
        return parentToken;
    }

    @Override
    public final void release() {
    }
}
