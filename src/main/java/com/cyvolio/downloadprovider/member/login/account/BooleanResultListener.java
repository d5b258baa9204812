/*
 * Callback reporting success, an integer error code and one extra boolean flag.
 */
package com.cyvolio.downloadprovider.member.login.account;

public interface BooleanResultListener {
    void onResult(boolean success, int errorCode, boolean flag);
}
