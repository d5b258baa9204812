package com.cyvolio.downloadprovider.homepage.newcinecism;

import org.json.JSONObject;

/**
 * A stored score ("ok") needs no answer; a result other than "ok" is reported as a failure with 0.
 */
final class MovieScoreSuccessListener implements com.android.volley.Response.Listener {

    final MovieScoreRequestTask task;

    MovieScoreSuccessListener(MovieScoreRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if (json != null) {
            if ("ok".equals(json.optString("result"))) {
                return;
            }
            // A null callback is allowed here, unlike in the other listeners.
            if (task.callback != null) {
                task.callback.onActionFailed(0);
            }
            String TAG = CinecismApi.TAG;
        }
    }
}
