/*
 * Per-user entries in the "tendaygift" preferences. A pay state is written under the user id plus
 * "pay". A timestamp is read under the user id plus "frequent" to decide whether more than a day
 * has passed.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.tenday;

import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

public final class GiftPrefs {
    public SharedPreferences preferences = BrothersApplication.getInstance().getSharedPreferences("tendaygift", 0);

    GiftPrefs() {
    }

    public static String getFrequentKey() {
        LoginHelper.getInstance();
        return LoginHelper.getUserId() + "frequent";
    }

    private static String getPayKey() {
        LoginHelper.getInstance();
        return LoginHelper.getUserId() + "pay";
    }

    public final void savePayState(int payState) {
        // commit writes synchronously, and its success result is ignored.
        this.preferences.edit().putInt(getPayKey(), payState).commit();
    }

    // True when no time is stored or the stored time is more than a day old
    public final boolean isDueForReminder() {
        long j = this.preferences.getLong(getFrequentKey(), 0L);
        // The default of 0 means no time was stored, which counts as due.
        if (j == 0L) {
            return true;
        }
        // 86400000 ms is 24 hours, so a time exactly one day old is not yet due.
        return System.currentTimeMillis() - j > 86400000L;
    }
}
