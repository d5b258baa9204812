package com.cyvolio.downloadprovider.search.manager;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

import java.util.List;

/**
 * Takes the loaded hot topics into the config manager; a failed load leaves the last ones.
 */
public final class SearchDataCallback implements PaymentBaseItem.PaymentCallback {
    final SearchConfigManager manager;

    public SearchDataCallback(SearchConfigManager manager) {
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object topics) {
        manager.hotTopics.postValue((List<TopicInfo>) topics);
    }

    @Override
    public void onFailure(String errorMessage) {
    }
}
