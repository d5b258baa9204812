package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.login.account.UserCallback;

/**
 * Told how a real-name certification attempt ended: errorCode 0 on success, 20004 when the user
 * left it, any other code on failure.
 */
public abstract class LoginReviewCallback extends UserCallback {
    public boolean onUserRealNameCertificated(int errorCode, String errorDesc, String errorDescUrl, Object userData, int actionId) {
        return false;
    }
}
