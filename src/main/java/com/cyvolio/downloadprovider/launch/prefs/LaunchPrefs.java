package com.cyvolio.downloadprovider.launch.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * The "launch" preferences file: privacy consent ("agree_privacy"), the launch counter and the
 * first launch time.
 */
public final class LaunchPrefs {
    private static final String NAME = "launch";

    private LaunchPrefs() {
    }

    private static SharedPreferences prefs() {
        return BrothersApplication.getInstance().getSharedPreferences(NAME, 0);
    }

    /**
     * Written with commit(), so the value is on disk before a restart or exit that may follow.
     */
    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }
}
