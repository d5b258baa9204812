/*
 * Runnable run on a pool thread that builds the score request from the uid parameters and adds it
 * to the api's queue. Responses go to ScoreResponseListener and errors go to ScoreErrorListener,
 * and both of them call this task's listener.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class ScoreRequestTask implements Runnable {
    final ScoreApi api;
    final ScoreApi.ScoreListener listener;

    ScoreRequestTask(ScoreApi scoreApi, ScoreApi.ScoreListener scoreListener) {
        this.api = scoreApi;
        this.listener = scoreListener;
    }

    @Override
    public final void run() {
        Request serverRequest = new ServerRequest(1, "https://api.example/user_score/web_api/get_can_gettable_score?", ScoreApi.getUidParams(), new ScoreResponseListener(this), new ScoreErrorListener(this));
        // Caching is turned off so that each call reaches the server instead of replaying an
        // earlier score.
        serverRequest.setShouldCache(false);
        this.api.requestQueue.add(serverRequest);
    }
}
