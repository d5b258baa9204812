/*
 * LoginResultCallback is the callback type that receives an AuthStatus when a login auth check
 * finishes.
 */
package com.cyvolio.downloadprovider.member.login.realname;

public abstract class LoginResultCallback {
	public abstract void onResult(AuthStatus authstatus);
}
