/*
 * Error listener for a CommentCheckRunnable request: a failed Volley request is reported to that
 * runnable's callback as a cancellation with the fixed code -1.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailErrorListener implements Response.ErrorListener {
    final CommentCheckRunnable task;

    DetailErrorListener(CommentCheckRunnable commentActionTask) {
        this.task = commentActionTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CinecismApi.getErrorMessage(volleyError);
        this.task.callback.onActionCancelled(-1);
    }

}
