/*
 * Queues a request to the URL held in the builder. The reply goes to FeedStatusListener and errors
 * go to FeedStatusErrorListener, and both reach callback through this task.
 */
package com.cyvolio.downloadprovider.homepage.follow.request;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class FetchFeedStatusTask implements Runnable {
    final StringBuilder urlBuilder; final FollowNetwork client;
    final PaymentBaseItem.ResultCallback callback;
    public FetchFeedStatusTask(FollowNetwork client, StringBuilder url, PaymentBaseItem.ResultCallback callback) {
        this.client = client;
        this.urlBuilder = url;
        this.callback = callback;
    }
    public final void run() {
        // The builder is read only when run executes, so edits made to it before then change the
        // URL that is requested.
        client.add(new JsonPostRequest(urlBuilder.toString(),
           new FeedStatusListener(FetchFeedStatusTask.this),
           new FeedStatusErrorListener(FetchFeedStatusTask.this)));
    }
}
