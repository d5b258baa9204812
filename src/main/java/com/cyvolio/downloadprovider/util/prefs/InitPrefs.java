/*
 * Reads and writes typed values in the private "init" preferences file, opening it by name on
 * every call. Setters use apply, so the in-memory value changes at once and the disk write happens
 * in the background. Getters return the stored value or a default: an empty string for strings,
 * false for booleans, and the caller's value for ints and longs.
 */
package com.cyvolio.downloadprovider.util.prefs;

import android.content.Context;

public final class InitPrefs {
    public static String getString2(Context context, String str) {
        // A missing key returns the empty-string default, and the concatenation makes the result a
        // String.
        return "" + context.getSharedPreferences("init", 0).getString(str, "");
    }

    public static void setInt(Context context, String str, int i) {
        context.getSharedPreferences("init", 0).edit().putInt(str, i).apply();
    }

    public static void setLong(Context context, String str, long j) {
        context.getSharedPreferences("init", 0).edit().putLong(str, j).apply();
    }

    public static void setBoolean(Context context, String str, boolean z) {
        context.getSharedPreferences("init", 0).edit().putBoolean(str, z).apply();
    }

    public static int getInt2(Context context, String prefsName, int defaultValue) {
        return context.getSharedPreferences("init", 0).getInt(prefsName, defaultValue);
    }

    public static long getLong2(Context context, String prefsName, long defaultValue) {
        return context.getSharedPreferences("init", 0).getLong(prefsName, defaultValue);
    }

    /**
     * A missing key reads as false, which is the same lookup that isFlagSet performs.
     */
    public static boolean getBoolean2(Context context, String str) {
        return context.getSharedPreferences("init", 0).getBoolean(str, false);
    }

    public static boolean isFlagSet(Context context, String flag) {
        return context.getSharedPreferences("init", 0).getBoolean(flag, false);
    }

    // Callers use these names for the methods above.
    public static String getString(Context context, String key) {
        return getString2(context, key);
    }

    public static int getInt(Context context, String key, int def) {
        return getInt2(context, key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return getLong2(context, key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    /**
     * put only stores booleans; no overloads exist for other value types.
     */
    public static void put(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }
}
