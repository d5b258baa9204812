package com.cyvolio.downloadprovider.member.login.auth;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;

/**
 * Receives the auth state of the signed-in user from LoginChecker.checkAuth.
 */
public abstract class AuthResultCallback {
    public abstract void onAuthResult(AuthStatus authStatus);
}
