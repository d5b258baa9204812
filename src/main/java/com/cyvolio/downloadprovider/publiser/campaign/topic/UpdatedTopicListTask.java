/*
 * Requests topics changed since the last recorded update when run: it GETs updated_topic_list with
 * TopicManager.getLastUpdateTime, UTF-8 URL-encoded, as the query value, and the paired listeners
 * report through the stored PaymentCallback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem.PaymentCallback;

public final class UpdatedTopicListTask implements Runnable {

    final PaymentCallback callback;
    final TopicManager manager;

    public UpdatedTopicListTask(TopicManager tm, PaymentCallback paymentCallback) {
        this.manager = tm;
        this.callback = paymentCallback;
    }

    @Override
    public final void run() {
        // The time is read when run executes, not when the task is built, so a delayed run uses
        // whatever value TopicManager holds at that moment.
        JsonPostRequest jsonPostRequest = new JsonPostRequest("https://api.topics.example/xlppc.topicfollow.api/updated_topic_list?last_update_time=" + UrlEncoder.encode(TopicManager.getLastUpdateTime(), "UTF-8"), new UpdatedTopicListResponseListener(this), new UpdatedTopicListErrorListener(this));
        this.manager.get(jsonPostRequest);
    }
}
