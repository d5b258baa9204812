package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * Opens the private "global_configure" preferences file, using the context from AppContext.
 */
public final class GlobalConfigPrefs {
    public static SharedPreferences getPrefs() {
        return AppContext.get().getSharedPreferences("global_configure", 0);
    }
}
