/*
 * Volley error listener for the short-URL lookup: any failure reports a null URL and false to the
 * task's callback, which must not be null.
 */
package com.cyvolio.downloadprovidershare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ShortUrlErrorListener implements Response.ErrorListener {
	final ShortUrlTask task;

	ShortUrlErrorListener(ShortUrlTask task) {
		this.task = task;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		task.callback.onResult(null,false);
	}
}
