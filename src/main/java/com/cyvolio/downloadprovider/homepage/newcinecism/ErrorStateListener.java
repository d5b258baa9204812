/*
 * On any network error for the comment update task, reports failure code 3 to that task's callback
 * without using the error's details.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorStateListener implements Response.ErrorListener {

    final CommentUpdateRequestTask host;

    ErrorStateListener(CommentUpdateRequestTask task) {
        host = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismApi.TAG;
        error.getMessage();
        host.callback.onActionFailed(3);
    }
}
