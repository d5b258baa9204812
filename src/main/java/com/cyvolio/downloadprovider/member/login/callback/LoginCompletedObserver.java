package com.cyvolio.downloadprovider.member.login.callback;

/**
 * Told once a login started from a page has finished, successfully or not.
 */
public interface LoginCompletedObserver {
    void onLoginCompleted(boolean success, int errorCode);
}
