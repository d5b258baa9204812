package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Opens the private preferences file for URLs saved from the clipboard; mode 0 keeps it
 * app-private.
 */
public final class ClipboardUrlPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("website_save_url_from_clipboard", 0);
    }
}
