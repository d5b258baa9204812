/*
 * Remembers, in the private red_packet SharedPreferences, which keys have been marked as shown.
 * The static methods read a static preferences field that only the private constructor fills, so
 * getInstance must run first. Before that, markShown cannot work, while isShown simply reports
 * false.
 */
package com.cyvolio.downloadprovider.personal.redenvelope;

import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

public class RedEnvelopePrefs {
    private static volatile RedEnvelopePrefs instance;
    private static SharedPreferences preferences;

    private RedEnvelopePrefs() {
        preferences = AppContext.get().getSharedPreferences("red_packet", 0);
    }

    public static RedEnvelopePrefs getInstance() {
        if (instance == null) {
            synchronized (RedEnvelopePrefs.class) {
                if (instance == null) {
                    instance = new RedEnvelopePrefs();
                }
            }
        }
        return instance;
    }

    public static void markShown(String str) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(str, true);
        edit.apply();
    }

    public static boolean isShown(String str) {
        return str != null && preferences != null && preferences.getBoolean(str, false);
    }
}
