package com.cyvolio.downloadprovider.homepage.recommend.fans;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

/**
 * Told of changes to what the user follows (users and topics) made on a follow screen, and of taps
 * on a followed topic, so the fans and follow lists stay in step.
 */
public abstract class FansListener {
    public abstract void addFollow(FollowItem item);

    public abstract void removeFollow(FollowItem item);

    public abstract void addPublisher(TopicInfo info);

    public abstract void removePublisher(TopicInfo info);

    public abstract void removeAll();

    public abstract void reset();

    public abstract void refreshFans();

    public abstract void loadMore();

    /** A followed topic was tapped: it is read now, so it leaves the "updated" row. */
    public void onTopicClick(TopicInfo info) {
        FollowManager2.getInstance().followUpdateTopics.remove(info);
    }
}
