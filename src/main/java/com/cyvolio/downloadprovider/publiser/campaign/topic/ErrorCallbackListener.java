/*
 * Handles a failed Volley request by telling the holder it failed. Only when notifyOnError is set,
 * it also tells the item listener that the follow state is now false. Either target may be null,
 * and a null target is skipped.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.publiser.campaign.CampaignItemListener;

final class ErrorCallbackListener implements Response.ErrorListener {
    final TopicCallback holder;
    final boolean notifyOnError;
    final CampaignItemListener callback;
    final TopicManager host;

    ErrorCallbackListener(TopicManager host, TopicCallback holder, boolean notifyOnError, CampaignItemListener callback) {
        this.host = host;
        this.holder = holder;
        this.notifyOnError = notifyOnError;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = TopicManager.TAG;
        if (holder != null) {
            holder.onFailure();
        }
        if (notifyOnError && callback != null) {
            callback.onFollowChanged(false);
        }
    }
}
