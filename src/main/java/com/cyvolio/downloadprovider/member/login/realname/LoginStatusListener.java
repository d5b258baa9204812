package com.cyvolio.downloadprovider.member.login.realname;

/**
 * Receives the auth state after a login started by a gated action.
 */
public abstract class LoginStatusListener extends LoginResultCallback {
}
