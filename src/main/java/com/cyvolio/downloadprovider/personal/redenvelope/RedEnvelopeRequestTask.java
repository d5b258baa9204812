package com.cyvolio.downloadprovider.personal.redenvelope;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the red-envelope service for one envelope on behalf of a user.
 */
final class RedEnvelopeRequestTask implements Runnable {
    static final String URL = "https://api-service.example/red_envelope/receive";
    final RedEnvelopeRequester requester;
    final String envelopeId;
    final String userId;
    final RedEnvelopeRequester.RedEnvelopeCallback callback;

    RedEnvelopeRequestTask(RedEnvelopeRequester requester, String envelopeId, String userId, RedEnvelopeRequester.RedEnvelopeCallback callback) {
        this.requester = requester;
        this.envelopeId = envelopeId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        JSONObject params = new JSONObject();
        try {
            params.put("envelope_id", this.envelopeId);
            params.put("user_id", this.userId);
        } catch (JSONException e) {
            return;
        }
        JsonPostRequest request = new JsonPostRequest(1, URL, params, new RedEnvelopeResponseListener(this), new RedEnvelopeErrorListener(this));
        request.setShouldCache(false);
        this.requester.requestQueue.add(request);
    }
}
