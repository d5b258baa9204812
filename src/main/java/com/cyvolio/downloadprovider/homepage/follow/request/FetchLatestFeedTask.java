/*
 * Queues a request to a caller-built URL. LatestFeedListener parses the reply into a new-feed flag
 * and a next feed id, LatestFeedErrorListener reports errors, and both reach callback through this
 * task.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class FetchLatestFeedTask implements Runnable {
    final StringBuilder urlBuilder; final PaymentBaseItem.PaymentCallback callback; final FollowNetwork client;
    public FetchLatestFeedTask(FollowNetwork client, StringBuilder url, PaymentBaseItem.PaymentCallback callback) {
        this.client = client;
        this.urlBuilder = url;
        this.callback = callback;
    }
    public final void run() {
        client.add(new JsonPostRequest(urlBuilder.toString(),
           new LatestFeedListener(this),
           new LatestFeedErrorListener(this)));
    }
}
