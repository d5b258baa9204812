/*
 * Reports a Volley error from the batch-follow request to the FollowBatchTask callback, printing
 * the stack trace first and using AdRequest.errorMessage for the failure text.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class FollowBatchErrorListener implements com.android.volley.Response.ErrorListener {
    final FollowBatchTask task;
    FollowBatchErrorListener(FollowBatchTask task) { this.task = task; }
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        task.callback.onFailure(String.valueOf(AdRequest.errorMessage(volleyError)));
    }
}
