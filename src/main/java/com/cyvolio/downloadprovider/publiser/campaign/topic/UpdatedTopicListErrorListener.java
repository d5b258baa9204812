/*
 * Reports a failed updated-topic-list request by turning the VolleyError into an error code with
 * AdRequest.getErrorCode and passing its string form to the owning task's PaymentCallback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class UpdatedTopicListErrorListener implements Response.ErrorListener {
    final UpdatedTopicListTask task;

    UpdatedTopicListErrorListener(UpdatedTopicListTask updatedTopicListTask) {
        task = updatedTopicListTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        task.callback.onFailure(String.valueOf(AdRequest.getErrorCode(volleyError)));
    }
}
