/*
 * Click listener that finishes the XLAlarmDialogActivity it holds; that activity attaches one
 * instance to both its left and bottom buttons.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

final class AlarmFinishClickListener implements View.OnClickListener {

	final XLAlarmDialogActivity activity;

	AlarmFinishClickListener(XLAlarmDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
