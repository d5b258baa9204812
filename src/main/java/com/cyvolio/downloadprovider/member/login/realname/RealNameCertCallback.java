/*
 * RealNameCertCallback passes a real-name status query result on to a PaymentCallback. Code 0
 * calls onSuccess with the certified flag, and any other code calls onError with an "errorCode: N"
 * message. It then returns super's result.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.login.account.UserCallback;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class RealNameCertCallback extends UserCallback {
	public RealNameCertCallback(LoginChecker logincheckerbase,
			PaymentBaseItem.PaymentCallback paymentcallback) {
		owner = logincheckerbase;
		callback = paymentcallback;
	}

	@Override
	public final boolean onUserIsRealNameCertificated(int i, String s,
			String s1, boolean flag, Object obj, int j) {
		String s2 = owner.tag;
		(new StringBuilder("errorCode: ")).append(i).append(", s: ").append(s)
				.append(", s1: ").append(s1).append(", isCerti: ")
				.append(flag).append(", i1: ").append(j);
		// Code 0 means the query succeeded, not that the user is certified. For example, code 0
		// with flag false calls onSuccess(false).
		if (i == 0) {
			if (callback != null)
				callback.onSuccess(Boolean.valueOf(flag));
		} else if (callback != null)
			callback.onError((new StringBuilder("errorCode: ")).append(i)
					.toString());
		// super runs after the callback on every path, and its result is returned unchanged.
		return super.onUserIsRealNameCertificated(i, s, s1, flag, obj, j);
	}

	final LoginChecker owner;
	final PaymentBaseItem.PaymentCallback callback;
}
