package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * The home feed's preferences: the last page shown, the cursor and timestamps, and the ids of items
 * the user said are not interesting (joined with "_").
 */
public final class CacheStore {
    private static CacheStore instance;
    public final SharedPreferences preferences;

    private CacheStore(Context context) {
        preferences = context.getSharedPreferences("choiceness_feed", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance() {
        if (instance == null) {
            instance = new CacheStore(AppContext.get());
        }
        return instance;
    }

    public String getFeedbackIds() {
        return preferences.getString("feedback_ids", "");
    }
}
