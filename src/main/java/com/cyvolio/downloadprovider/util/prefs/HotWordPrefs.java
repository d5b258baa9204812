package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Opens the private preferences file for home hot words, asking the application instance again on
 * each call.
 */
public final class HotWordPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("home_hot_word_shared_preference", 0);
    }
}
