/*
 * Handles a failed score submission by reading the error message only. No callback is invoked, so
 * the caller is not told about network errors.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class MovieScoreErrorListener implements com.android.volley.Response.ErrorListener {

    final MovieScoreRequestTask task;

    MovieScoreErrorListener(MovieScoreRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String TAG = CinecismApi.TAG;
        String message = error.getMessage();
    }
}
