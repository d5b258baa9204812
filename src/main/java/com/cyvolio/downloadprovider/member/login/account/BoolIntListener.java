/*
 * Callback interface reporting a success flag together with an integer error code.
 */
package com.cyvolio.downloadprovider.member.login.account;

public interface BoolIntListener {
    void onResult(boolean success, int errorCode);
}
