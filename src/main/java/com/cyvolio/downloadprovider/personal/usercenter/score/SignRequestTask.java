/*
 * Runnable run on a pool thread that requests the prepared sign URL. It routes the response to
 * SignResponseListener and errors to SignErrorListener, and both of them call this task's
 * listener.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Request;
import com.cyvolio.common.net.thunderserver.request.ServerRequest;

final class SignRequestTask implements Runnable {
    final ScoreApi api;
    final ScoreApi.SignListener listener;
    final String url;

    SignRequestTask(ScoreApi scoreApi, String str, ScoreApi.SignListener signListener) {
        this.api = scoreApi;
        this.url = str;
        this.listener = signListener;
    }

    @Override
    public final void run() {
        Request serverRequest = new ServerRequest(this.url, new SignResponseListener(this), new SignErrorListener(this));
        // Caching is turned off so that every sign call goes to the server instead of reusing an
        // earlier reply.
        serverRequest.setShouldCache(false);
        this.api.requestQueue.add(serverRequest);
    }
}
