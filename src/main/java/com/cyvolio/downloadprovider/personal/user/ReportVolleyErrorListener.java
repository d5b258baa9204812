/*
 * Volley error listener for a report request. Any error, whatever its cause, ends in the static
 * ReportActivity.onReportFailed with the loading dialog that was shown for the submission.
 */
package com.cyvolio.downloadprovider.personal.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;

final class ReportVolleyErrorListener implements Response.ErrorListener {
	final ReportActivity activity;
	final UnifiedLoadingDialog dialog;

	ReportVolleyErrorListener(ReportActivity activity,
			UnifiedLoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		new StringBuilder("onErrorResponse").append(error.toString());
		ReportActivity.onReportFailed(dialog);
	}
}
