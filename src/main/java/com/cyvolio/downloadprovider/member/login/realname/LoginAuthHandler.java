/*
 * LoginAuthHandler handles the end of a real-name certification attempt. It records the outcome,
 * reports a stat event, notifies the waiting callback and LoginChecker, and shows an error toast
 * on failure. When the default mode is 2 and the source requires it, it logs the user out and
 * reopens the login page. On every path it then drops the callback and clears
 * LoginChecker.isCertifying.
 */
package com.cyvolio.downloadprovider.member.login.realname;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginCallbacks;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.account.AccountReporter;

final class LoginAuthHandler extends LoginReviewCallback {
	LoginAuthHandler(LoginChecker logincheckerbase, LoginResultCallback loginresultcallback,
			Context context1) {
		owner = logincheckerbase;
		callback = loginresultcallback;
		context = context1;
	}

	@Override
	public final boolean onUserRealNameCertificated(int i, String s, String s1,
			Object obj, int j) {
		// The user data must be the login source string; anything else makes this cast throw.
		String s2 = (String) obj;
		// super is called first, and its result is what this method returns.
		boolean flag1 = super.onUserRealNameCertificated(i, s, s1, obj, j);
		boolean flag;
		if (i == 0)
			flag = true;
		else
			flag = false;
		// needAuth is cleared only when the error code is 0.
		owner.needAuth = !flag;
		boolean flag2;
		// Code 20004 is reported as "cancel" and is passed to notifyCertifyResult as the second
		// flag. It also triggers the fixed toast in the forced re-login branch.
		if (i == 20004)
			flag2 = true;
		else
			flag2 = false;
		String s4 = String.valueOf(i);
		Object obj1 = StatEventFactory.create("android_personal_account", "account_certification_result");
		String s3;
		if (flag2)
			s3 = "cancel";
		else if (flag)
			s3 = "success";
		else
			s3 = "fail";
		((StatEvent) (obj1)).add("result", s3);
		((StatEvent) (obj1)).add("errorcode", s4);
		String s7;
		// An empty source is reported as auto_login or manual_login depending on
		// LoginHelper.isAutoLogin. Otherwise the source itself is reported, with
		// SHORTVIDEO_RECORD_PUBLISH rewritten to its fixed lowercase name.
		if (TextUtils.isEmpty(s2)) {
			String s5;
			if (LoginHelper.getInstance().isAutoLogin)
				s5 = "auto_login";
			else
				s5 = "manual_login";
			((StatEvent) (obj1)).add("from", s5);
			s7 = s2;
		} else {
			s7 = s2;
			if (LoginFrom.SHORTVIDEO_RECORD_PUBLISH.toString().equals(s2))
				s7 = "shortvideo_record_publish";
			((StatEvent) (obj1)).add("from", s7);
		}
		String s6;
		// The mapped name s7 is used here, while the failure branch uses the raw s2. For example,
		// a source whose mode is 2 is reported with type "force".
		if (LoginSourceUtil.getLoginTypeOrDefault(s7) == 2)
			s6 = "force";
		else
			s6 = "recommend";
		((StatEvent) (obj1)).add("type", s6);
		AccountReporter.report(((StatEvent) (obj1)));
		obj1 = owner.tag;
		(new StringBuilder("isSuccess: ")).append(i).append("   ").append(s2);
		// The callback is notified before the success or failure handling below runs.
		if (callback != null)
			owner.notifyCallback(callback);
		if (flag) {
			LoginChecker.getInstance().notifyCertifyResult(true, false, true);
		} else {
			String s8 = LoginChecker.getCertifyErrorMessage(i);
			if (!TextUtils.isEmpty(s8))
				XLToast.showToast(s8);
			boolean flag4;
			// The third flag is true unless the source's mode, after the default fallback, is 2.
			if (LoginSourceUtil.getLoginTypeOrDefault(s2) != 2)
				flag4 = true;
			else
				flag4 = false;
			LoginChecker.getInstance().notifyCertifyResult(false, flag2, flag4);
			"live_liveroom_comment".equals(s2);
			// in forced mode the user has to log in again
			if (AppConfig.getInstance().mobileVerifyConfig.getDefaultVerifyMode() == 2
					&& LoginChecker.shouldReLogin(s2)) {
				// Logout runs with no listener. The login page opens only when context is an
				// Activity, and need_check_auth is set to true in its extras.
				LoginHelper.getInstance().logout((LoginCallbacks.LogoutListener) null);
				if (context instanceof Activity) {
					Bundle bundle1 = new Bundle();
					bundle1.putBoolean("need_check_auth", true);
					LoginHelper.getInstance().startLoginPage(LoginHelper.LoginPageType.LOGIN_PAGE,
							(Activity) context, null,
							LoginFrom.enumValueOf(s2), bundle1, -1, null);
					LoginActivity.pendingResult = false;
				}
				if (i == 20004)
					XLToast.showToast("\u8ba4\u8bc1\u624b\u673a\u540e\u624d\u80fd\u767b\u5f55\u6210\u529f\u54e6~");
			}
		}
		// The callback is removed from owner.callbacks once the result has been handled.
		if (callback != null)
			owner.callbacks.remove(callback);
		// Clearing the flag on every path lets AuthCheckCallback start a new certification later.
		LoginChecker.isCertifying = false;
		return flag1;
	}

	final LoginResultCallback callback;
	final LoginChecker owner;
	final Context context;
}
