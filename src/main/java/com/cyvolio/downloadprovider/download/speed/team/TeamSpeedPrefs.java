/*
 * Persistent team speed-up settings kept in a "team_speed" preference store. Auto speed and speed
 * counts are stored under user-scoped keys, while the shown-task log written by TeamSpeedManager
 * is shared across users. Creating an instance starts a background init task.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import com.cyvolio.common.androidutil.PreferenceStore;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.HashSet;

/**
 * 加速组队相关记录
 */
public final class TeamSpeedPrefs {

    public static HashSet<Long> pendingIds = new HashSet<>();

    public PreferenceStore prefs = new PreferenceStore("team_speed");

    TeamSpeedPrefs() {
        // The init task runs on the thread pool, so the constructor returns before it is done.
        ThreadPools.execute(new TeamSpeedPrefsInitTask(this));
    }


    /**
     * 按当前用户区分的key
     */
    public static String userScopedKey(String key) {
        // Appends the user id to the key: "speed_count_" becomes "speed_count_" followed by the
        // id, so each account has its own value.
        return key + LoginHelper.getUserId();
    }


    public void setAutoSpeed(boolean autoSpeed) {
        // The live session flag is updated first, then the choice is stored for the current user.
        TeamSpeedUtil.setAutoSpeed(autoSpeed);
        this.prefs.putBoolean(TeamSpeedPrefs.userScopedKey("auto_speed_"), autoSpeed);
    }

    public boolean isAutoSpeed() {
        return this.prefs.getBoolean(TeamSpeedPrefs.userScopedKey("auto_speed_"), false);
    }

    public int getSpeedCount() {
        return this.prefs.getInt(userScopedKey("speed_count_"), 0);
    }

    public void incrementSpeedCount() {
        // Read, then write back the value plus one; a stored 2 becomes 3.
        int count = getSpeedCount();
        this.prefs.putInt(userScopedKey("speed_count_"), ++count);
    }

    final void clearRecords() {
        this.prefs.remove("task");
        this.prefs.remove("record_time");
        this.prefs.remove("task_count");
        // Only the shared shown-task log keys are removed; the user-scoped settings stay.
        this.prefs.apply();
    }

}
