package com.cyvolio.downloadprovider.homepage.follow;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * The follow tab's own preferences file.
 */
public final class FollowPreferences {
    private static FollowPreferences instance;
    public final SharedPreferences prefs;

    private FollowPreferences(Context context) {
        prefs = context.getSharedPreferences("follow_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized FollowPreferences getInstance() {
        if (instance == null) {
            instance = new FollowPreferences(AppContext.get());
        }
        return instance;
    }
}
