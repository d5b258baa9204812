/*
 * Volley listener for JSON responses to a RedEnvelopeRequestTask; it reads the result field of
 * each response object.
 */
package com.cyvolio.downloadprovider.personal.redenvelope;

import com.android.volley.Response;

import org.json.JSONObject;

final class RedEnvelopeResponseListener implements Response.Listener<JSONObject> {
    final RedEnvelopeRequestTask callback;

    RedEnvelopeResponseListener(RedEnvelopeRequestTask requestTask) {
        this.callback = requestTask;
    }

    @Override
    public final void onResponse(JSONObject response) {
        response.optString("result");
    }
}
