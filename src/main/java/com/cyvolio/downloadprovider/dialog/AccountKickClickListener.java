/*
 * Click listener that closes the XLAlarmDialogActivity it holds, attached to the account-kick
 * dialog's single button.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

final class AccountKickClickListener implements View.OnClickListener {

	final XLAlarmDialogActivity activity;

	AccountKickClickListener(XLAlarmDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
