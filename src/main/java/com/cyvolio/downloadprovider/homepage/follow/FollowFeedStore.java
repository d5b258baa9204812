package com.cyvolio.downloadprovider.homepage.follow;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;

import org.json.JSONArray;

import java.util.List;

/**
 * The follow feed kept between runs: the id the next page starts from and the first feeds shown.
 */
public final class FollowFeedStore {
    private static FollowFeedStore instance;

    public static synchronized FollowFeedStore getInstance() {
        if (instance == null) {
            instance = new FollowFeedStore();
        }
        return instance;
    }

    SharedPreferences prefs() {
        return FollowPreferences.getInstance().prefs;
    }

    public void setNextFeedId(String nextFeedId) {
        prefs().edit().putString("next_feed_id", nextFeedId == null ? "" : nextFeedId).apply();
    }

    public void saveFeeds(List<FollowFeed> feeds) {
        JSONArray array = new JSONArray();
        for (FollowFeed feed : feeds) {
            if (feed.json != null) {
                array.put(feed.json);
            }
        }
        prefs().edit().putString("cached_feeds", array.toString()).apply();
    }
}
