package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * Holds the private "home_activity" preferences, looked up once when each instance is constructed.
 */
public final class HomePrefs {
    public SharedPreferences preferences = BrothersApplication.getInstance().getSharedPreferences("home_activity", 0);
}
