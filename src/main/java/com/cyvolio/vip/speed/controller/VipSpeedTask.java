/*
 * Controller for a VIP speed-up token on one download task, built on SpeedTaskBase. onTaskUpdate
 * decides whether a check is needed and calls checkAuth. checkAuth verifies the session and the
 * task's state, then either reapplies a valid token or calls requestAuth. The asynchronous reply
 * reaches onAuthResult through VipSpeedCallback, which clears authPending afterwards, so further
 * requests are dropped while one is pending. The parent TrailTask's token narrows where applyToken
 * sends tokens.
 */
package com.cyvolio.vip.speed.controller;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.SpeedTaskManager.SessionHolder;
import com.cyvolio.vip.speed.SpeedTaskStatus;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthToken;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.trail.TrailTask;

public final class VipSpeedTask extends SpeedTaskBase {
    /**
     * When this is false and no token is held, onTaskUpdate skips the check.
     */
    private boolean needsTokenCheck = true;
    boolean authPending = false;

    private TrailTask parentTask;


    public VipSpeedTask(long taskId, TrailTask parentTask) {
        super(taskId);
        this.parentTask = parentTask;
    }


    @Override
    public final String getChannelName() {
        return "speed_vip";
    }

    @Override
    protected final void onTaskUpdate(long id) {
        if (!needsTokenCheck && currentToken == null) {
            return;
        }
        // A valid token needs no new check.
        if (currentToken != null && currentToken.isValid()) {
            return;
        }
        checkAuth();
    }


    @Override
    protected final void requestAuth(SpeedTask... task) {
        // The call is dropped while an earlier request awaits its reply; VipSpeedCallback clears
        // authPending after onAuthResult has run.
        if (authPending) {
            return;
        }
        authPending = true;
        AuthRequest request = new AuthRequest(AuthVerifyType.vip_speed, task);
        authClient.getService().requestVipAuth("speed_vip", request, new VipSpeedCallback(this, request));
    }

    @Override
    public final AuthVerifyType getVerifyType() {
        return AuthVerifyType.vip_speed;
    }


    @Override
    protected final AuthToken getParentToken() {
        // Returns the parent TrailTask's current token, or null when there is no parent or the
        // parent holds none; applyToken and removeTokens use it to skip the parent's sub-task or
        // the plain-task library call.
        AuthToken parentToken = null;
        if (parentTask != null) {
            parentToken = parentTask.currentToken;
        }
        return parentToken;
    }

    /**
     * True as soon as any token is stored, whether valid or expired.
     */
    public final boolean hasToken() {
        return currentToken != null;
    }


    /**
     * Public, so callers can trigger a check without a status event. It returns quietly when the
     * session is invalid, or when the task is missing, not ready, finished, failed or paused.
     */
    public final void checkAuth() {
        if (!SessionHolder.getInstance().isSessionValid()) {
            return;
        }
        SpeedTask task = getSpeedTask(taskId);
        if (task == null) {
            return;
        }
        if (task.status == SpeedTaskStatus.STATUS_FAILED || task.status == SpeedTaskStatus.STATUS_SUCCESSFUL ||
                task.status == SpeedTaskStatus.STATUS_PAUSED) {
            return;
        }
        if (!task.isReady()) {
            return;
        }
        // Only a running task is served: a valid token is reapplied to the library, and otherwise
        // a new one is requested.
        if (task.status == SpeedTaskStatus.STATUS_RUNNING) {
            AuthToken authToken = currentToken;
            if (authToken != null && authToken.isValid()) {
                applyToken(authToken);
                return;
            }
            requestAuth(task);
        }

    }


}
