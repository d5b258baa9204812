/*
 * Turns a Volley network error on a payconf request into onFailure on the callback. It passes back
 * the request's tag, which holds the payconf id, and drops the error details. A null callback is
 * ignored.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cyvolio.downloadprovider.member.payment.network.PayConfigCallback;

final class PayPageErrorListener implements Response.ErrorListener {
	final PayPageRequest request;
	final PayConfigCallback callback;

	PayPageErrorListener(PayPageRequest request, PayConfigCallback callback) {
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		PayConfigCallback callback = this.callback;
		if (callback != null) {
			callback.onFailure(request.tag);
		}
	}
}
