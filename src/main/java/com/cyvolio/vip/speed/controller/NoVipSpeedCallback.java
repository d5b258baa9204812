/*
 * Carries the asynchronous no-VIP auth reply back to its NoVipSpeedTask. The reply is cast to
 * AuthResult and passed to onAuthResult, and only after that is the task's authPending flag
 * cleared so another request can be sent.
 */
package com.cyvolio.vip.speed.controller;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthResult;

final class NoVipSpeedCallback implements SpeedCallback {
    final NoVipSpeedTask task;
    final AuthRequest request;

    NoVipSpeedCallback(NoVipSpeedTask task, AuthRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void onResult(Object object) {
        AuthResult detail = (AuthResult) object;
        task.onAuthResult(detail);
        task.authPending = false;
    }
}
