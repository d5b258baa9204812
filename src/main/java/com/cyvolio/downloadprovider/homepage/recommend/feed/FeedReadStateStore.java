package com.cyvolio.downloadprovider.homepage.recommend.feed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.interaction.like.ActionListener;
import com.cyvolio.downloadprovider.interaction.like.ActionManager;

/**
 * What the user did to feed items on this device, kept so a list built again from older server data
 * still shows it: the likes given (with the count after the like, per resource type and id) and the
 * share counts. Likes are recorded as the ActionManager reports them.
 */
public final class FeedReadStateStore {
    private static FeedReadStateStore instance;
    public static SharedPreferences preferences;

    private FeedReadStateStore(Context context) {
        preferences = context.getSharedPreferences("feed_read_state", Context.MODE_PRIVATE);
        for (final int type : new int[]{1, 5, 8, 10}) {
            ActionManager.getInstance().addListener(type, new ActionListener() {
                @Override
                public void onAction(String resId, int count) {
                    saveLike(type, resId, count + 1);
                }
            });
        }
    }

    public static synchronized FeedReadStateStore getInstance() {
        if (instance == null) {
            instance = new FeedReadStateStore(AppContext.get());
        }
        return instance;
    }

    static String likeKey(int type, String id) {
        return "like_" + type + "_" + id;
    }

    public static String shareCountKey(String id) {
        return "share_count_" + id;
    }

    public static void saveLike(int type, String id, int count) {
        getInstance();
        preferences.edit().putInt(likeKey(type, id), count).apply();
    }

    public static boolean isLiked(int type, String id) {
        getInstance();
        return id != null && preferences.contains(likeKey(type, id));
    }

    public static int getLikeCount(int type, String id) {
        getInstance();
        return id == null ? 0 : preferences.getInt(likeKey(type, id), 0);
    }
}
