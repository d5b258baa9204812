/*
 * Maps any Volley error on the gcid request to the stored callback's onFailure, with an empty
 * message.
 */
package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GcidErrorListener implements Response.ErrorListener {
    final GcidRequestTask requestTask;

    GcidErrorListener(GcidRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.requestTask.listener.onFailure("");
    }
}
