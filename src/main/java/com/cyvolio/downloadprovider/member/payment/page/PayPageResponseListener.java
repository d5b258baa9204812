/*
 * Reads a payconf response. It passes the "payconf" array and the request tag to the callback's
 * onSuccess, or calls onFailure when the array cannot be found.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cyvolio.downloadprovider.member.payment.network.PayConfigCallback;

final class PayPageResponseListener implements Response.Listener {
	final PayPageRequest request;
	final PayConfigCallback callback;

	PayPageResponseListener(PayPageRequest request, PayConfigCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object result) {
		JSONObject survey = (JSONObject) result;
		// optInt defaults to 0, so a response without a "result" field counts as a success. Even
		// so, {"result":0,"data":{}} still fails because the array is missing.
		int code = survey.optInt("result");
		String msg = survey.optString("msg");

		JSONArray array = null;

		if (code == 0) {
			JSONObject data = survey.optJSONObject("data");
			if (data != null) {
				array = data.optJSONArray("payconf");
			}
		}

		PayConfigCallback callback = this.callback;

		if (callback != null) {

			if (array != null) {

				callback.onSuccess(request.tag, array);
			} else {
				callback.onFailure(request.tag);
			}
		}
	}
}
