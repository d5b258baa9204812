/*
 * Stores and reads a toast show time in the private "vod_player" preferences as a single string.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

public final class VodPlayerPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("vod_player", 0);
    }

    public static void saveBxbbToastShowTime(int i, int i2) {
        // The two ints are joined with a hyphen, so 3 and 15 are saved as "3-15".
        getPrefs().edit().putString("KEY_DOWNLOAD_DETAIL_BXBB_TOAST_SHOW_TIME", i + "-" + i2).apply();
    }

    public static String getBxbbToastShowTime() {
        // Returns the empty string when nothing has been saved.
        return getPrefs().getString("KEY_DOWNLOAD_DETAIL_BXBB_TOAST_SHOW_TIME", "");
    }
}
