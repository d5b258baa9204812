/*
 * Passes a failed create-post request to the task's callback as onFailure, with the error turned
 * into text by CirclePostApi.getErrorMessage.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CreatePostErrorListener implements Response.ErrorListener {
    final CreatePostTask task;

    CreatePostErrorListener(CreatePostTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        task.callback.onFailure(CirclePostApi.getErrorMessage(error));
    }
}
