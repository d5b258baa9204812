/*
 * Turns a failed topic info request into an error code, taken from AdRequest.getErrorCode on the
 * VolleyError, and passes its string form to the owning TopicInfoTask's callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

final class TopicInfoErrorListener implements Response.ErrorListener {
    final TopicInfoTask task;

    TopicInfoErrorListener(TopicInfoTask topicInfoTask) {
        task = topicInfoTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        task.callback.onFailure(String.valueOf(AdRequest.getErrorCode(volleyError)));
    }
}
