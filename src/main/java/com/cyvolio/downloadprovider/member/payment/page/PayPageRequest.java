/*
 * Builds and sends the GET request for a payconf id. It attaches the user id and session id as a
 * Cookie header, and the payconf id and app version code as parameters. The response and error
 * listeners both keep this request, so they can hand its tag back to the PayConfigCallback.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.PayConfigCallback;

/**
 * 请求 payconf 数据
 *
 */
final class PayPageRequest extends BaseHttpRequest {

	public PayPageRequest() {
		super(IMethod.GET, "https://advertpay.example/slhw/paymentinfo");
	}

	/*
	*   请求payconf数据
	* */
	public final void requestPayConfig(String payConfId, PayConfigCallback callback) {

		StringBuilder val = new StringBuilder();

		val.append("userid=").append(LoginHelper.getInstance().getUserId());
		val.append(";sessionid=").append(LoginHelper.getInstance().session.getSessionId());
		addHeader("Cookie", val.toString());

		val.setLength(0);
		// A null id is sent as an empty parameter value.
		String value = TextUtils.isEmpty(payConfId) ? "" : payConfId;
		addParam("payconfid", value);  // 透传参数

		long version = getVersionCode(BrothersApplication.getInstance().getApplicationContext());
		addLongParam("version", version);

		this.send(new PayPageResponseListener(this, callback), new PayPageErrorListener(this, callback));
	}

	/**
	 * Uses the long version code on Android P and later, and the int field before that. If the
	 * package lookup fails, the version is 0.
	 */
	private static long getVersionCode(Context context) {
		long versionCode = 0;
		try {
			PackageInfo packageInfo = context.getApplicationContext().getPackageManager().
					getPackageInfo(context.getPackageName(), 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				versionCode = packageInfo.getLongVersionCode();
			} else {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}
}
