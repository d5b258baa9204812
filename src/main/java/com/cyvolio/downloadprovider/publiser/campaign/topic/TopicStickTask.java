/*
 * Builds and queues the request for a topic's stick videos. run only hands the request to the
 * manager; the stick listeners later deliver the parsed items or an error code to the callback.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class TopicStickTask implements Runnable {

    final PaymentBaseItem.PaymentCallback callback;
    final String tag;
    final TopicManager host;

    public TopicStickTask(TopicManager host, String tag, PaymentBaseItem.PaymentCallback callback) {
        this.host = host;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The tag is URL-encoded as UTF-8, so any text stays within the tag parameter.
        final String url = "https://api.example/ivideo_v4/query_topic_stick?tag=" + UrlEncoder.encode(tag, "UTF-8");
        JsonPostRequest request = new JsonPostRequest(url, new TopicStickResponseListener(this), new TopicStickErrorListener(this));
        host.addRequest(request);
    }
}
