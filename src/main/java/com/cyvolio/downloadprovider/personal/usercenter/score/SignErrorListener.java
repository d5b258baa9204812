/*
 * Volley error callback for the sign request: it turns any error into onFailed on the owning
 * task's listener and drops the error details.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SignErrorListener implements Response.ErrorListener {
    final SignRequestTask owner;

    SignErrorListener(SignRequestTask signRequestTask) {
        this.owner = signRequestTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.owner.listener.onFailed();
    }
}
