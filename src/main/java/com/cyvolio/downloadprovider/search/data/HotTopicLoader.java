/*
 * Fetches the hot topic list and reports the outcome through one callback. run builds a
 * ServerRequest wired to a HotTopicResponseListener and a HotTopicErrorListener, which both hold
 * this loader, then hands the request to the owning SearchDataSource through addRequest.
 */
package com.cyvolio.downloadprovider.search.data;

import com.cyvolio.common.net.thunderserver.request.ServerRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Requests the hot topic list and reports the result to the callback.
 */
public final class HotTopicLoader implements Runnable {
    /**
     * Both listeners read this field, so success, server-reported failure and network failure all
     * end at this one callback.
     */
    final PaymentBaseItem.PaymentCallback callback;
    final SearchDataSource owner;

    public HotTopicLoader(SearchDataSource ownerSearchDataSource,
            PaymentBaseItem.PaymentCallback resultCallback) {
        owner = ownerSearchDataSource;
        callback = resultCallback;
    }

    @Override
    public final void run() {
        ServerRequest topicHotListRequest = new ServerRequest(0, "https://api-search.example/topicfollow/search_hot_topic_list", null, new HotTopicResponseListener(this), new HotTopicErrorListener(this));
        owner.addRequest(topicHotListRequest);
    }
}
