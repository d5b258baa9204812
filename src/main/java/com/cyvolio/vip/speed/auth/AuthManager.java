package com.cyvolio.vip.speed.auth;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.network.ResultCallback;

/**
 * Asks the speed-control server for speed-up tokens. Each call names the channel it speaks for
 * (speed_vip, speed_trail, speed_team ...); the callback hears the result on the main thread, or
 * null when the request failed.
 */
public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    private static void send(String channel, String path, AuthRequest request, String token, final SpeedCallback<AuthResult> callback) {
        new AuthApiRequest(channel, path, request).send(token, new ResultCallback<AuthResult>() {
            @Override
            public void onResult(Object owner, AuthResult result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void requestVipAuth(String channel, AuthRequest request, SpeedCallback<AuthResult> callback) {
        send(channel, "/auth", request, null, callback);
    }

    public void requestNoVipAuth(String channel, AuthRequest request, SpeedCallback<AuthResult> callback) {
        send(channel, "/auth", request, null, callback);
    }

    /** Token-level speed control of a task, with the key the task got from "/key". */
    public void requestAuth(String channel, AuthRequest request, String key, SpeedCallback<AuthResult> callback) {
        send(channel, "/auth", request, key, callback);
    }

    /** Trial tokens, proving the trial with the token the trial server gave. */
    public void verify(String channel, AuthRequest request, String token, SpeedCallback<AuthResult> callback) {
        send(channel, "/auth", request, token, callback);
    }

    /** Team tokens, proving membership with the team's token. */
    public void verifyTeam(String channel, AuthRequest request, String teamToken, SpeedCallback<AuthResult> callback) {
        send(channel, "/team_auth", request, teamToken, callback);
    }
}
