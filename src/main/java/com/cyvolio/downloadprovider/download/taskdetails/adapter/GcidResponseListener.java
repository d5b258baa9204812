/*
 * Turns the resource-info JSON reply into a callback. A null body, or a result field other than
 * ok, is a failure with an empty message. Otherwise the gcid field goes to onSuccess, even when
 * that field is missing.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.android.volley.Response;

import org.json.JSONObject;

final class GcidResponseListener implements Response.Listener {
    final GcidRequestTask requestTask;

    GcidResponseListener(GcidRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject == null || !"ok".equals(jSONObject.optString("result"))) {
            this.requestTask.listener.onFailure("");
        } else {
            this.requestTask.listener.onSuccess(jSONObject.optString("gcid"));
        }
    }
}
