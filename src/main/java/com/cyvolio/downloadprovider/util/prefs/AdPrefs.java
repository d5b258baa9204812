/*
 * Gives access to the private "ad" preferences file and reads the string set stored under the
 * home-dialog key. When the key is absent it falls back to a fresh empty set.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.app.BrothersApplication;

import java.util.HashSet;
import java.util.Set;

public final class AdPrefs {
    public static SharedPreferences getPrefs() {
        return BrothersApplication.getInstance().getSharedPreferences("ad", 0);
    }

    @NonNull
    public static Set<String> getHomeDialogShowedTimeMillis() {
        return getPrefs().getStringSet("home_dialog_showed_time_millis", new HashSet<>());
    }
}
