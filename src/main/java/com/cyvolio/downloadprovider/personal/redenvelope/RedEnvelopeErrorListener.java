/*
 * Volley error listener created for a RedEnvelopeRequestTask; it holds that task and receives
 * request failures through onErrorResponse.
 */
package com.cyvolio.downloadprovider.personal.redenvelope;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RedEnvelopeErrorListener implements Response.ErrorListener {
    final RedEnvelopeRequestTask callback;

    RedEnvelopeErrorListener(RedEnvelopeRequestTask requestTask) {
        this.callback = requestTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
