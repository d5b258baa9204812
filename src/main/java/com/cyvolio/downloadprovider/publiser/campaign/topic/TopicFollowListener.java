package com.cyvolio.downloadprovider.publiser.campaign.topic;

/**
 * Hears that the user followed a topic from a topic card.
 */
public interface TopicFollowListener {
    void onTopicFollowed();
}
