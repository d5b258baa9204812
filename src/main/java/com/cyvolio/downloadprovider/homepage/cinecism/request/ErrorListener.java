/*
 * Handles a failed network request for the fetch task by calling the task's callback failure
 * method with an empty reason, so no error detail reaches the caller.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorListener implements Response.ErrorListener {
    final FetchTask task;

    ErrorListener(FetchTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        new StringBuilder("Cinecism--onErrorResponse=").append(volleyError);
        this.task.listener.onFailure("");
    }
}
