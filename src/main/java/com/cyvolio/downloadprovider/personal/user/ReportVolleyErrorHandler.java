/*
 * Volley error listener that treats any failed report request as a failed report. It passes the
 * loading dialog to the static ReportActivity.onReportFailed, regardless of the error's kind.
 */
package com.cyvolio.downloadprovider.personal.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;

final class ReportVolleyErrorHandler implements Response.ErrorListener {
	final ReportActivity activity;
	final UnifiedLoadingDialog dialog;

	ReportVolleyErrorHandler(final ReportActivity activity,
			final UnifiedLoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		new StringBuilder("onErrorResponse").append(error.toString());
		ReportActivity.onReportFailed(dialog);
	}
}
