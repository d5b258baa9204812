package com.cyvolio.downloadprovider.homepage.choiceness.data;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.homepage.choiceness.feed.CacheStore;

/**
 * The ids of feed items the user gave "not interested" feedback on, joined with "_", so they stay
 * out of the cached page.
 */
public final class FeedbackIdStore {
    public final SharedPreferences preferences = CacheStore.getInstance().preferences;

    public String getFeedbackIds() {
        return preferences.getString("feedback_ids", "");
    }
}
