/*
 * Passes a transport failure of the gift claim to the task's callback through onFail, with the
 * error's message; GiftResultCallback shows it as a network error.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GiftErrorListener implements Response.ErrorListener {

    final GiftRequestTask request;

    GiftErrorListener(GiftRequestTask giftRequestTask){
        request = giftRequestTask;
    }
    @Override
    public final void onErrorResponse(VolleyError error) {
        request.callback.onFail(error.getMessage());
    }
}
