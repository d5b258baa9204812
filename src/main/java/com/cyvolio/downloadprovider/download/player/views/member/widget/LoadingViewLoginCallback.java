/*
 * Handles a login result for a MemberActionLoadingView. On success it removes the view's
 * login-state listener from LoginHelper and, unless the user is already super-VIP or VIP, runs the
 * view's member action for its current task.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class LoadingViewLoginCallback implements BoolIntListener {
	final MemberActionLoadingView loadingView;

	LoadingViewLoginCallback(
			com.cyvolio.downloadprovider.download.player.views.member.widget.MemberActionLoadingView view) {
		loadingView = view;
	}

	@Override
	public final void onResult(boolean ret, int errCode) {
		if (ret) {
			LoginHelper.getInstance().unregisterListener(loadingView.loginStateListener);
			// Users holding either status skip the action. A failed login (ret false) does
			// nothing, and errCode is never read.
			if (!PaymentChecker.isSuperVip() && !PaymentChecker.isVip()) {
				MemberActionLoadingView loadingview = loadingView;
				loadingview.performMemberAction(loadingview.getTaskInfo());
			}
		}
	}
}
