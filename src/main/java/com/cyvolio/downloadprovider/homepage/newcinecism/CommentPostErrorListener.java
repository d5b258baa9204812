/*
 * Turns any failure of the comment post request into onActionCancelled with action code 4, the
 * same code the success listener uses. The error message is read but not passed on.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class CommentPostErrorListener implements com.android.volley.Response.ErrorListener {

    final CommentPostRequestTask task;

    CommentPostErrorListener(CommentPostRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String TAG = CinecismApi.TAG;
        String message = error.getMessage();
        task.callback.onActionCancelled(4);
    }
}
