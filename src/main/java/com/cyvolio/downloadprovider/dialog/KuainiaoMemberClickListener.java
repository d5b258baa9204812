/*
 * Handles the right button of the bandwidth dialog in XLAlarmDialogActivity: it closes the dialog
 * and then opens the payment flow tagged PayFrom.BIRD_TIP, going through login first when the user
 * is not logged in.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoPayCallback;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoPayLauncher;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

final class KuainiaoMemberClickListener implements View.OnClickListener {

	final XLAlarmDialogActivity activity;

	KuainiaoMemberClickListener(XLAlarmDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// finish only schedules the close, so the activity is still usable as the Context for the
		// launches below.
		activity.finish();
		PayFrom payFrom = PayFrom.BIRD_TIP;

		LoginHelper.getInstance();
		if (LoginHelper.isLoggedIn()) {
			KuaiNiaoPayLauncher.start(activity, payFrom);
		} else {
			// The login request gets a KuaiNiaoPayCallback built from the same activity and
			// PayFrom.
			LoginHelper.getInstance().startLogin(activity,
					new KuaiNiaoPayCallback(activity, payFrom),
					LoginFrom.FIND_KUAINIAO, null);
		}
	}

}
