/*
 * AuthStatus is a plain holder of three auth flags passed to LoginResultCallback.onResult; each
 * defaults to false.
 */
package com.cyvolio.downloadprovider.member.login.realname;

public final class AuthStatus {
	public boolean isAuthed;
	public boolean isCertified;
	public boolean isRealName;
}
