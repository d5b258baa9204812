/*
 * Reports any failure of the short video lookup to the task's callback as onLoadFailed, without
 * the error details.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class ShortVideoErrorListener implements com.android.volley.Response.ErrorListener {

    final ShortVideoRequestTask task;

    ShortVideoErrorListener(ShortVideoRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        task.callback.onLoadFailed();
    }
}
