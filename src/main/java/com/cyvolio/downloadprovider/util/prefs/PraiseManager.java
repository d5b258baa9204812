/*
 * Keeps the app-praise state and counters in a lazily created singleton that caches values from
 * the private "app_praise" preferences. Each cached field starts at -1 and is loaded on first
 * read. markPraised and incrementLikeCount update the cache and persist the new value with apply.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

public class PraiseManager {
    private static volatile PraiseManager instance;
    // -1 means the value has not been read from the preferences yet
    private int praisedState = -1;
    public int showCount = -1;
    public int likeCount = -1;
    public long lastShowTime = -1;
    public SharedPreferences preferences = BrothersApplication.getInstance().getSharedPreferences("app_praise", 0);

    private PraiseManager() {
    }

    /**
     * This uses double-checked locking, and the volatile field makes the created instance visible
     * to other threads.
     */
    public static PraiseManager getInstance() {
        if (instance == null) {
            synchronized (PraiseManager.class) {
                if (instance == null) {
                    instance = new PraiseManager();
                }
            }
        }
        return instance;
    }

    public final void markPraised() {
        this.praisedState = 1;
        this.preferences.edit().putInt("is_praised", 1).apply();
    }

    public final boolean isPraised() {
        if (this.praisedState == -1) {
            // If the key is missing or holds -1, the cache stays at -1 and the result is false.
            // The preferences are then read again on the next call.
            this.praisedState = this.preferences.getInt("is_praised", -1);
        }
        return this.praisedState == 1;
    }

    public final long getLastShowTime() {
        if (this.lastShowTime == -1) {
            this.lastShowTime = this.preferences.getLong("last_show_time", 0);
        }
        return this.lastShowTime;
    }

    public final int getShowCount() {
        if (this.showCount == -1) {
            this.showCount = this.preferences.getInt("show_count", 0);
        }
        return this.showCount;
    }

    public final void incrementLikeCount() {
        // The stored count is loaded first so the increment builds on it; for example, a stored 3
        // becomes 4 and is written back.
        if (this.likeCount == -1) {
            this.likeCount = this.preferences.getInt("like_count", 0);
        }
        this.likeCount++;
        this.preferences.edit().putInt("like_count", this.likeCount).apply();
    }

    public final int getLikeCount() {
        if (this.likeCount == -1) {
            this.likeCount = this.preferences.getInt("like_count", 0);
        }
        return this.likeCount;
    }
}
