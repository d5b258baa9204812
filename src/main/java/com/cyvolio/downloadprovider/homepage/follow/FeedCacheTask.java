package com.cyvolio.downloadprovider.homepage.follow;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;

import java.util.List;

/**
 * Saves the first feeds of the follow tab off the main thread, so the tab opens with them next time.
 */
public final class FeedCacheTask implements Runnable {
    final FollowManager2 manager;
    final List<FollowFeed> feeds;

    public FeedCacheTask(FollowManager2 manager, List<FollowFeed> feeds) {
        this.manager = manager;
        this.feeds = feeds;
    }

    @Override
    public void run() {
        FollowFeedStore.getInstance().saveFeeds(feeds);
    }
}
