package com.cyvolio.downloadprovider.member.login.realname;

/**
 * Receives the auth state after a login or real-name check started for publishing.
 */
public abstract class RealNameCallback extends LoginResultCallback {
}
