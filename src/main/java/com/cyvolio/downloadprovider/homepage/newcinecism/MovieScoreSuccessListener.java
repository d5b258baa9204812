package com.cyvolio.downloadprovider.homepage.newcinecism;

import org.json.JSONObject;

/**
 * Reports the score the server stored; a result other than "ok" reports 0.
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
            int score = 0;
            if ("ok".equals(json.optString("result"))) {
                score = json.optInt("user_evaluation");
            }
            // A null callback is allowed here, unlike in the other listeners.
            if (task.callback != null) {
                task.callback.onActionFailed(score);
            }
            String TAG = CinecismApi.TAG;
        }
    }
}
