package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

/**
 * A network error is reported like a rejected update, with the same code 3.
 */
final class CommentUpdateErrorListener implements com.android.volley.Response.ErrorListener {

    final CommentUpdateRequestTask task;

    CommentUpdateErrorListener(CommentUpdateRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        task.callback.onActionCancelled(3);
    }
}
