/*
 * Clears the stored list of already-trialled task ids when the stored record_time date is not
 * today's date, so those tasks become trial-eligible again; TrialManager runs it once on a pool
 * thread when it is built.
 */
package com.cyvolio.downloadprovider.download.freetrial;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class TrialDayResetTask implements Runnable {
    final TrialManager trialManager;

    TrialDayResetTask(TrialManager trialManager) {
        this.trialManager = trialManager;
    }

    @Override
    public final void run() {
        if (!TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), this.trialManager.preferences.getString("record_time", ""))) {
            this.trialManager.preferences.putString("already_trail_task", "");
            this.trialManager.preferences.commit();
        }
    }
}
