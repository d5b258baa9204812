/*
 * Builds and queues the request that fetches the topic list of a given type. Results and errors go
 * through the topic-list listeners to the callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class TopicListTask implements Runnable {

    final PaymentBaseItem.PaymentCallback callback;
    final String tag;
    final TopicManager host;

    public TopicListTask(TopicManager host, String tag, PaymentBaseItem.PaymentCallback callback) {
        this.host = host;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The tag is URL-encoded as UTF-8, so spaces, '&' or non-ASCII text stay inside the single
        // type parameter.
        final String url = "https://api.example/topicfollow.api/topic_list?type=" + UrlEncoder.encode(tag, "UTF-8");
        JsonPostRequest request = new JsonPostRequest(url, new TopicListResponseListener(this), new TopicListErrorListener(this));
        host.addRequest(request);
    }
}
