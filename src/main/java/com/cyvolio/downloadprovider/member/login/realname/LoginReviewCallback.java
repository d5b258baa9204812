package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.login.account.UserCallback;

/**
 * Told how a real-name certification attempt ended (onUserRealNameCertificated): errorCode 0 on success, 20004
 * when the user left it, any other code on failure.
 */
public abstract class LoginReviewCallback extends UserCallback {
}
