package com.cyvolio.downloadprovider.member.login.callback;

import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

/**
 * Receives the auth state once a login or real-name check ends.
 */
public abstract class LoginStateCallback extends LoginResultCallback {
}
