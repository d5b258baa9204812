/*
 * Callback reporting success, an integer error code and a message string.
 */
package com.cyvolio.downloadprovider.member.login.account;

public interface StringResultCallback {
    void onResult(boolean success, int errorCode, String msg);
}
