/*
 * Submit handler that checks connectivity, chooses the report request from ReportInfo.type, and
 * then shows the waiting dialog.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkHelper;
import com.cyvolio.common.widget.XLToast;

final class ReportSubmitClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportSubmitClickListener(final ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// When offline, a tap only shows a toast: nothing is sent and no dialog appears.
		if (!NetworkHelper.isNetworkAvailable()) {
			XLToast.show("无网络连接");
			return;
		}
		int reportType = activity.reportInfo.type;
		// Type -2 sends a user report and -1 a comment report. Any other value is passed on as the
		// resource report type, so 3 becomes submitResourceReport(3).
		switch (reportType) {
		case -2:
			activity.submitUserReport();
			break;
		case -1:
			activity.submitCommentReport();
			break;
		default:
			activity.submitResourceReport(reportType);
			break;
		}
		activity.showWaittingDialog();
	}
}
