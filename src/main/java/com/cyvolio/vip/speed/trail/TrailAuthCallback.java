package com.cyvolio.vip.speed.trail;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthResult;

/**
 * Hands the trial tokens to the trial task and lets it ask again.
 */
final class TrailAuthCallback implements SpeedCallback<AuthResult> {
    final TrailTask task;
    final AuthRequest request;

    TrailAuthCallback(TrailTask task, AuthRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public final void onResult(AuthResult result) {
        task.onAuthResult(result);
        // Reset after handling, so a request started inside onAuthResult is ignored.
        task.authPending = false;
    }
}
