/*
 * Volley error listener for a bird-key request: any failure reports a null result to the owning
 * task's callback, if one is set.
 */
package com.cyvolio.downloadprovidershare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BirdKeyErrorListener implements Response.ErrorListener {
	final FetchBirdKeyTask task;

	BirdKeyErrorListener(FetchBirdKeyTask task) {
		this.task = task;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if(task.callback != null)
			task.callback.onResult(null);
	}
}
