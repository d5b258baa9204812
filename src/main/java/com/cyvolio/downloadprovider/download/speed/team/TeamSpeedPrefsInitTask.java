package com.cyvolio.downloadprovider.download.speed.team;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Forgets yesterday's team records: the joined tasks and their count are kept for one day only
 * (the day stored in "record_time").
 */
final class TeamSpeedPrefsInitTask implements Runnable {
    final TeamSpeedPrefs prefs;

    TeamSpeedPrefsInitTask(TeamSpeedPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (!TextUtils.equals(today, this.prefs.prefs.getString("record_time", ""))) {
            this.prefs.clearRecords();
        }
    }
}
