/*
 * Builds and queues the request for one page of topics a user follows. run does no network work
 * itself: it hands the request to the manager, whose listeners later call back with the parsed
 * topics or an error code.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

public final class FollowListTask implements Runnable {

    final PaymentBaseItem.PaymentCallback callback;
    final int offset;
    final long userId;
    final TopicManager host;

    public FollowListTask(TopicManager host, long userId, int offset, PaymentBaseItem.PaymentCallback callback) {
        this.host = host;
        this.userId = userId;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A userId of -1 sends an empty user_id. Each page holds up to 20 topics, and offset sets
        // where the page starts.
        final String url = "https://api.example/topicfollow.api/topic_list?type=follow" +
                "&user_id=" + (userId == -1 ? "" : userId) + "&offset=" + offset + "&size=20";
        JsonPostRequest request = new JsonPostRequest(url, new FollowListResponseListener(this), new FollowListErrorListener(this));
        host.addRequest(request);
    }
}
