/*
 * AuthCheckCallback handles the reply to a real-name status query. If authStatus is not "ISAUTH",
 * it sets owner.needAuth and starts certification, unless LoginChecker.isCertifying shows one is
 * already running. If it is "ISAUTH", it passes the result and the saved source string to
 * owner.onAuthChecked. onError takes no action.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import android.content.Context;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class AuthCheckCallback implements PaymentBaseItem.PaymentCallback {
	AuthCheckCallback(LoginChecker checker, Context context, String s) {
		owner = checker;
		this.context = context;
		from = s;
	}

	@Override
	public final void onError(String s) {
		String s1 = owner.tag;
	}

	@Override
	public final void onSuccess(Object obj) {
		// The payload must be a LoginChecker.RealNameAuthResult, or this cast throws
		// ClassCastException.
		obj = (LoginChecker.RealNameAuthResult) obj;
		String s = owner.tag;
		(new StringBuilder("checkIsAuth--")).append(obj);
		// The constant is on the left of equals, so a null authStatus counts as not authed and
		// does not throw.
		if (!"ISAUTH".equals(((LoginChecker.RealNameAuthResult) obj).authStatus)) {
			owner.needAuth = true;
			if (!LoginChecker.isCertifying)
				owner.startCertify(context, from);
		} else {
			owner.onAuthChecked(((LoginChecker.RealNameAuthResult) (obj)), from);
		}
	}

	final LoginChecker owner;
	final Context context;
	final String from;
}
