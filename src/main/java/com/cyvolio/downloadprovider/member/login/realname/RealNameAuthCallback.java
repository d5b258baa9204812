package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.login.callback.LoginStateCallback;

/**
 * Receives the auth state after a real-name check started before commenting.
 */
public abstract class RealNameAuthCallback extends LoginStateCallback {
}
