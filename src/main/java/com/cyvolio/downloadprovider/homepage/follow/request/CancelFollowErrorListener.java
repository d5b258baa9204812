/*
 * Turns a Volley error from the cancel-follow request into a failure on the owning
 * CancelFollowTask's callback, using AdRequest.errorMessage for the message text.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class CancelFollowErrorListener implements com.android.volley.Response.ErrorListener {
    final CancelFollowTask task;
    CancelFollowErrorListener(CancelFollowTask task) { this.task = task; }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        task.callback.onFailure(String.valueOf(AdRequest.errorMessage(volleyError)));
    }
}
