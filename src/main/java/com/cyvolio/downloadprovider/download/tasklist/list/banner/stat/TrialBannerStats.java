package com.cyvolio.downloadprovider.download.tasklist.list.banner.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How many speed-up trial banners were shown today: the count starts again on a new day.
 */
public final class TrialBannerStats {
    static final String PREFS = "trial_banner_stats";
    private static int shownToday;

    private TrialBannerStats() {
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Starts the count again when the stored day is not today. */
    public static void resetCounts() {
        SharedPreferences prefs = prefs();
        if (!today().equals(prefs.getString("day", ""))) {
            prefs.edit().putString("day", today()).putInt("shown", 0).apply();
        }
    }

    /** Reads today's count. */
    public static void refreshCounts() {
        shownToday = prefs().getInt("shown", 0);
    }
}
