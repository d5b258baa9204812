/*
 * Callback with one no-argument completion method; LoginCallbacks.LogoutListener extends it.
 */
package com.cyvolio.downloadprovider.member.login.account;

public interface FinishListener {
    void onFinished();
}
