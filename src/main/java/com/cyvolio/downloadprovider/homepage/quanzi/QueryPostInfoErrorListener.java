/*
 * Passes a failed post-query request to the task's callback as onFailure, with the error turned
 * into text by CirclePostApi.getErrorMessage.
 */
package com.cyvolio.downloadprovider.homepage.quanzi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class QueryPostInfoErrorListener implements Response.ErrorListener {
    final QueryPostInfoTask task;

    QueryPostInfoErrorListener(QueryPostInfoTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.task.callback.onFailure(CirclePostApi.getErrorMessage(volleyError));
    }
}
