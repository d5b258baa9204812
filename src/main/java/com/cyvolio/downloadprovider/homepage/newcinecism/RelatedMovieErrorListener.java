/*
 * Reports a failed related-movie request to the task's callback as onLoadFailed. The error's
 * message is read and dropped.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class RelatedMovieErrorListener implements com.android.volley.Response.ErrorListener {

    final RelatedMovieRequestTask task;

    RelatedMovieErrorListener(RelatedMovieRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        task.callback.onLoadFailed();
    }
}
