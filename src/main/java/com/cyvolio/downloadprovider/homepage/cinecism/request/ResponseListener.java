/*
 * Turns a network reply into a callback result. Unparseable or incomplete replies fail with an
 * empty reason, non-ok replies fail with the server's result string, and ok replies deliver the
 * parsed response.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.request;

import com.android.volley.Response;

import org.json.JSONObject;

final class ResponseListener implements Response.Listener {
    final FetchTask task;

    ResponseListener(FetchTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        new StringBuilder("Cinecism--onResponse=").append(jsonObject);
        CinecismInfoRequest.Response response = CinecismInfoRequest.Response.parse(jsonObject);
        if (response == null) {
            this.task.listener.onFailure("");
            return;
        }
        if (response.isOk()) {
            this.task.listener.onSuccess(response);
        } else {
            this.task.listener.onFailure(response.result);
        }
    }
}
