/*
 * Abstract base for login results: subclasses must implement onResult, while onLoginChanged is an
 * optional hook that does nothing by default.
 */
package com.cyvolio.downloadprovider.member.login.account;

public abstract class LoginResultCallback {
    public boolean loggedIn;

    public abstract void onResult(boolean success, int errorCode, Object data);

    public void onLoginChanged(boolean loggedIn) {
    }
}
