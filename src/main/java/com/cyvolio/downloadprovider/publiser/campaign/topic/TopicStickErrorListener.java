/*
 * Reports a failed topic-stick request to the task's callback, passing the error code derived from
 * the Volley error as a string.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class TopicStickErrorListener implements Response.ErrorListener {
    final TopicStickTask task;

    TopicStickErrorListener(TopicStickTask task) {
        this.task = task;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        task.callback.onFailure(String.valueOf(AdRequest.getErrorCode(error)));
    }
}
