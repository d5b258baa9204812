package com.cyvolio.vip.speed.boost;

import com.cyvolio.vip.speed.SpeedTask;
import com.cyvolio.vip.speed.auth.AuthManager;
import com.cyvolio.vip.speed.auth.AuthRequest;
import com.cyvolio.vip.speed.auth.AuthResult;
import com.cyvolio.vip.speed.auth.AuthVerifyType;
import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.controller.SpeedTaskBase;

/**
 * The speed-up of a bought speed package: it asks the speed-control server for a package token
 * for the task and holds it while the server grants it.
 */
public final class PackageSampler extends SpeedTaskBase {
    private boolean authPending;

    public PackageSampler(long taskId) {
        super(taskId);
    }

    /** Ends the package speed-up of the task: its token goes back. */
    public final void stop() {
        releaseToken();
    }

    @Override
    public final String getChannelName() {
        return "speed_package";
    }

    @Override
    public final AuthVerifyType getVerifyType() {
        return AuthVerifyType.vip_speed;
    }

    @Override
    protected final void requestAuth(SpeedTask... tasks) {
        if (authPending || tasks == null || tasks.length == 0) {
            return;
        }
        authPending = true;
        AuthRequest request = new AuthRequest(getVerifyType(), tasks);
        AuthManager.getInstance().requestAuth(getChannelName(), request, null, new SpeedCallback<AuthResult>() {
            @Override
            public void onResult(AuthResult result) {
                authPending = false;
                onAuthResult(result);
            }
        });
    }
}
