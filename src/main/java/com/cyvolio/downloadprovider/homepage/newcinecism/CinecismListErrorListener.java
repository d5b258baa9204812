/*
 * Reports any failure of the cinecism list request to the owning task's callback through
 * onLoadFailed, passing on no error details and never retrying.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class CinecismListErrorListener implements com.android.volley.Response.ErrorListener {

    final CinecismListRequestTask task;

    CinecismListErrorListener(CinecismListRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        task.callback.onLoadFailed();
    }
}
