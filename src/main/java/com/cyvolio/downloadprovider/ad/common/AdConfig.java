package com.cyvolio.downloadprovider.ad.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.ad.AdContextHolder;

/**
 * Switches of the ad code kept in the "ad_config" preferences: whether ad reports are sent and the
 * image ratio to use when an ad gives none.
 */
public class AdConfig {
    static final String PREFS = "ad_config";
    static final float DEFAULT_RATIO = 1.78f;

    private static SharedPreferences prefs() {
        Context context = AdContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static float getDefaultRatio() {
        SharedPreferences p = prefs();
        return p == null ? DEFAULT_RATIO : p.getFloat("default_ratio", DEFAULT_RATIO);
    }

    public static boolean isReportEnabled() {
        SharedPreferences p = prefs();
        return p == null || p.getBoolean("report_enabled", true);
    }
}
