package com.cyvolio.downloadprovider.homepage.recommend.fans;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.publiser.campaign.topic.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes to the user's follows since the fans page last showed them: users and topics followed
 * and unfollowed, and whether the list must be loaded again (from the start or further).
 */
public final class FansReport {
    static final List<Long> addedUsers = new ArrayList<>();
    static final List<Long> removedUsers = new ArrayList<>();
    static final List<TopicInfo> addedTopics = new ArrayList<>();
    static final List<TopicInfo> removedTopics = new ArrayList<>();
    static boolean refreshNeeded;
    static int pagesToLoad;

    private FansReport() {
    }

    public static synchronized void addFollow(FollowItem item) {
        removedUsers.remove(Long.valueOf(item.userId));
        if (!addedUsers.contains(item.userId)) {
            addedUsers.add(item.userId);
        }
    }

    public static synchronized void removeFollow(FollowItem item) {
        addedUsers.remove(Long.valueOf(item.userId));
        if (!removedUsers.contains(item.userId)) {
            removedUsers.add(item.userId);
        }
    }

    public static synchronized void addPublisher(TopicInfo info) {
        removedTopics.remove(info);
        if (!addedTopics.contains(info)) {
            addedTopics.add(info);
        }
    }

    public static synchronized void removePublisher(TopicInfo info) {
        addedTopics.remove(info);
        if (!removedTopics.contains(info)) {
            removedTopics.add(info);
        }
    }

    /** Everything was unfollowed (or the user signed out): the list is empty now. */
    public static synchronized void removeAll() {
        addedUsers.clear();
        addedTopics.clear();
        refreshNeeded = true;
    }

    public static synchronized void reset() {
        addedUsers.clear();
        removedUsers.clear();
        addedTopics.clear();
        removedTopics.clear();
        refreshNeeded = false;
        pagesToLoad = 0;
    }

    public static synchronized void refreshFans() {
        refreshNeeded = true;
        pagesToLoad = 0;
    }

    public static synchronized void loadMore() {
        pagesToLoad++;
    }
}
