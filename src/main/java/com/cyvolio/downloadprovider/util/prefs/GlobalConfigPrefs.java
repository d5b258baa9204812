package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Opens the "global_configure" preferences file in private mode.
 */
public final class GlobalConfigPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("global_configure", 0);
    }
}
