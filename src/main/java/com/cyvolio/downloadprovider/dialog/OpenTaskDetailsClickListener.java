/*
 * Closes XLAlarmDialogActivity and opens the details screen for that activity's taskId with the
 * source tag alarmDialog; finish only schedules the close, so the activity still works as the
 * Context.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;

final class OpenTaskDetailsClickListener implements View.OnClickListener {

	final XLAlarmDialogActivity activity;

	OpenTaskDetailsClickListener(XLAlarmDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		DownloadDetailsActivity.start(activity, activity.taskId, "alarmDialog");
	}
}
