/*
 * Volley success listener for a report request. A "result" field equal to "ok" counts as success
 * and goes to onReportSuccess. A missing, empty or different value goes to onReportFailed, and
 * both paths receive the loading dialog.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;

import org.json.JSONObject;

final class ReportResultListener implements Response.Listener<JSONObject> {
	final ReportActivity activity;
	final UnifiedLoadingDialog dialog;

	ReportResultListener(final ReportActivity activity,
			final UnifiedLoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(JSONObject response) {
		String status = response.optString("result");
		// The empty check covers the missing key too, because optString returns an empty string
		// rather than null.
		if (TextUtils.isEmpty(status) || !status.equals("ok")) {
			ReportActivity.onReportFailed(dialog);
		} else {
			activity.onReportSuccess(dialog);
		}
	}
}
