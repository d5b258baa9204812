package com.cyvolio.downloadprovider.member.login.callback;

/**
 * The result of a login page: account.LoginResultCallback under the package name these callers use.
 */
public abstract class LoginResultCallback extends com.cyvolio.downloadprovider.member.login.account.LoginResultCallback {
}
