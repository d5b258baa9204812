/*
 * Mutable holder of login-state flags. Only loggingIn is volatile, so only its writes become
 * visible to other threads without extra locking.
 */
package com.cyvolio.downloadprovider.member.login.account;

public final class LoginStatus {
    public boolean autoLogin;
    public volatile boolean loggingIn;
    public boolean needRefresh;
    public boolean remember;
    public boolean synced;
    public boolean verified;
}
