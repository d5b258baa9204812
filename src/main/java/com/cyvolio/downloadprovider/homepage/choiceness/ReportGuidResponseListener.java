/*
 * Handles the reply to the guid whitelist request. The response is cast to JSONObject and only
 * composed into a text message, so no app state depends on it.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import com.android.volley.Response;

import org.json.JSONObject;

final class ReportGuidResponseListener implements Response.Listener {
    final ReportGuidToWhiteListTask task;

    ReportGuidResponseListener(ReportGuidToWhiteListTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject responses = (JSONObject) response;
        new StringBuilder("reportGuidToWhiteList, onResponse : ").append(responses);
    }
}
