/*
 * Opens the private "private_space_pre" preferences file through the application instance on every
 * call.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

public final class PrivateSpacePrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("private_space_pre", 0);
    }
}
