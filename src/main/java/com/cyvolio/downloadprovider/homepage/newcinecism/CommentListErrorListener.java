/*
 * Reports any network or server error from the comment list request to the task's callback as
 * onLoadFailed, with no error details.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class CommentListErrorListener implements com.android.volley.Response.ErrorListener {

    final CommentListRequestTask task;

    CommentListErrorListener(CommentListRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        task.callback.onLoadFailed();
    }
}
