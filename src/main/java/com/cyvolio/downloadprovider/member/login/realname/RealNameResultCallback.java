/*
 * RealNameResultCallback passes a certification result on to a CertifyCallback. Code 0 calls
 * onSuccess(true), and any other code calls onError with the raw code. A null callback is skipped,
 * and super's result is always returned.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class RealNameResultCallback extends LoginReviewCallback {
	public RealNameResultCallback(LoginChecker logincheckerbase,
			PaymentBaseItem.CertifyCallback certifycallback) {
		owner = logincheckerbase;
		callback = certifycallback;
	}

	@Override
	public final boolean onUserRealNameCertificated(int i, String s, String s1,
			Object obj, int j) {
		String s2 = owner.tag;
		(new StringBuilder("errorCode: ")).append(i).append(", errorDesc: ")
				.append(s).append(", errorDescUrl: ").append(s1)
				.append(", userData: ").append(obj).append(", i1: ").append(j);
		if (i == 0) {
			if (callback != null)
				callback.onSuccess(Boolean.valueOf(true));
		} else if (callback != null)
			callback.onError(i);
		// super is called after the callback has been notified, and its result becomes this
		// method's return value.
		return super.onUserRealNameCertificated(i, s, s1, obj, j);
	}

	final LoginChecker owner;
	final PaymentBaseItem.CertifyCallback callback;
}
