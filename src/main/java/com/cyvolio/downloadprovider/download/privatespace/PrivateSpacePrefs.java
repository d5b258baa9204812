package com.cyvolio.downloadprovider.download.privatespace;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The private space's own preference file. records holds the keys currently stored, kept in step
 * with the file, so a flag can be tested with records.contains(keyOf(name)).
 */
public final class PrivateSpacePrefs {
    public final SharedPreferences preferences;
    public final Set<String> records = new CopyOnWriteArraySet<>();

    private final SharedPreferences.OnSharedPreferenceChangeListener recordSync =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    if (prefs.contains(key)) {
                        records.add(key);
                    } else {
                        records.remove(key);
                    }
                }
            };

    public PrivateSpacePrefs() {
        preferences = com.cyvolio.downloadprovider.util.prefs.PrivateSpacePrefs.getPrefs();
        records.addAll(preferences.getAll().keySet());
        preferences.registerOnSharedPreferenceChangeListener(recordSync);
    }

    /** Per-account records: the key carries the signed-in user id. */
    public static String keyOf(String name) {
        return name + "_" + LoginHelper.getUserId();
    }
}
