/*
 * Reads long values from the private "speedup_try_type" preferences file, keyed by the caller's
 * string.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;

public final class SpeedupPrefs {
    public static long getTryTypeValue(String s) {
        // Returns -1 when nothing is stored under the key.
        return getPrefs().getLong(s, -1);
    }

    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("speedup_try_type", 0);
    }
}
