/*
 * Volley response listener that reads the "result" field of a report reply. Only the exact string
 * "ok" leads to onReportSuccess, and any other value goes to the static onReportFailed. The
 * loading dialog is passed to either one.
 */
package com.cyvolio.downloadprovider.personal.user;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.common.commonview.dialog.UnifiedLoadingDialog;

import org.json.JSONObject;

final class ReportVolleyResponseListener implements Response.Listener<JSONObject> {
	final ReportActivity activity;
	final UnifiedLoadingDialog dialog;

	ReportVolleyResponseListener(ReportActivity activity,
			UnifiedLoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(JSONObject response) {
		new StringBuilder("onResponse").append(response.toString());
		String result = response.optString("result");
		// optString returns an empty string for a missing key, so a reply without "result" lands
		// in the failure branch.
		if (!TextUtils.isEmpty(result) && result.equals("ok")) {
			activity.onReportSuccess(dialog);
		} else {
			ReportActivity.onReportFailed(dialog);
		}
	}
}
