/*
 * Abstract hooks that a topic list screen implements for load start and end, refresh, errors, item
 * taps and follow changes.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

public abstract class TopicListCallback {

    public abstract void onLoadStart();
    public abstract void onItemClick(TopicInfo topic);
    public abstract void onItemUpdated(boolean isFollow, TopicInfo targetTopic);
    public abstract void onRefresh();
    public abstract void onLoadFinished();
    public abstract void onError();
}
