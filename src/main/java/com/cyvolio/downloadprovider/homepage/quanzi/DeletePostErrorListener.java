/*
 * Passes a failed delete-post request to the task's callback as onFailure, with the error turned
 * into text by CirclePostApi.getErrorMessage.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeletePostErrorListener implements Response.ErrorListener {
    final DeletePostTask task;

    DeletePostErrorListener(DeletePostTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        task.callback.onFailure(CirclePostApi.getErrorMessage(error));
    }
}
