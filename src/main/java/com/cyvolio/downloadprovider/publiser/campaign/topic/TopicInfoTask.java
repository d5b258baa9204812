/*
 * Fetches details for one named topic when run: it GETs the topic_info endpoint with the name
 * URL-encoded as UTF-8 in the query, and TopicInfoResponseListener or TopicInfoErrorListener
 * reports back through the stored PaymentCallback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class TopicInfoTask implements Runnable {

    final PaymentBaseItem.PaymentCallback callback;
    final TopicManager manager;
    final String topicName;

    public TopicInfoTask(TopicManager tm, String str, PaymentBaseItem.PaymentCallback paymentCallback) {
        this.manager = tm;
        this.topicName = str;
        this.callback = paymentCallback;
    }

    @Override
    public final void run() {
        // Encoding keeps spaces, ampersands and non-ASCII characters in the name from breaking the
        // query string.
        JsonPostRequest jsonPostRequest = new JsonPostRequest("https://api.topics.example/xlppc.topicfollow.api/topic_info?topic_name=" + UrlEncoder.encode(this.topicName, "UTF-8"), new TopicInfoResponseListener(this), new TopicInfoErrorListener(this));
        this.manager.get(jsonPostRequest);
    }
}
