/*
 * Login-result callback for a MemberActionLoadingView that registers the view's login-state
 * listener with LoginHelper, only on success; the error code and info are ignored.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoadingViewLoginListener extends LoginResultCallback {
	final MemberActionLoadingView loadingView;
	
	LoadingViewLoginListener(com.cyvolio.downloadprovider.download.player.views.member.widget.MemberActionLoadingView view) {
		super();
		loadingView = view;
	}

	@Override
	public final void onResult(boolean ret, int errCode, Object errInfo) {
		if (ret) {
			// LoadingViewLoginCallback unregisters this same listener field after its own
			// successful result.
			LoginHelper.getInstance().registerListener(loadingView.loginStateListener);
		}
	}
}
