package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Loads the pinned (featured) videos of a topic; the callback gets the list of VideoFeedItem.
 */
public final class TopicLoadTask implements Runnable {
    final TopicManager manager;
    final String topicName;
    final PaymentBaseItem.PaymentCallback callback;

    public TopicLoadTask(TopicManager manager, String topicName, PaymentBaseItem.PaymentCallback callback) {
        this.manager = manager;
        this.topicName = topicName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        new TopicStickTask(this.manager, this.topicName, this.callback).run();
    }
}
