/*
 * Error half of the comment check started by CommentCheckTask: a failed Volley request reaches the
 * task's callback as a cancellation with the fixed code -1, not the task's request code.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CommentCheckErrorListener implements Response.ErrorListener {
    final CommentCheckTask task;

    CommentCheckErrorListener(CommentCheckTask commentCheckTask) {
        this.task = commentCheckTask;

    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        CinecismApi.getErrorMessage(volleyError);
        this.task.callback.onActionCancelled(-1);
    }
}
