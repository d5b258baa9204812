package com.cyvolio.vip.speed.auth;

/** A speed-up task's way to the auth service. */
public class AuthClient {
    public AuthManager getService() {
        return AuthManager.getInstance();
    }
}
