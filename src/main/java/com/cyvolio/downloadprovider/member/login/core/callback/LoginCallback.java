package com.cyvolio.downloadprovider.member.login.core.callback;

/**
 * The one callback a page may leave with the login helper to hear how the login page it opened ended.
 */
public interface LoginCallback {
    void onLoginResult(boolean success, int errorCode);
}
