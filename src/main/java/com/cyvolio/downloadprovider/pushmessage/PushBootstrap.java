/*
 * Starts push messaging and refreshes push data daily: init configures UMConfigure with a string
 * resource and then PushScheduler, startPush defers to PushScheduler, and checkUpdateTime asks
 * PushReporter's updater to update when PushPrefs holds no "update_last_time" or one at least a
 * day old.
 */
package com.cyvolio.downloadprovider.pushmessage;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;
import com.cyvolio.downloadprovider.pushmessage.report.PushReporter;

public final class PushBootstrap {
   public static boolean initialized;

   public static void startPush() {
      PushScheduler.start();
   }

   public static void init(Context context) {
      UMConfigure.init(context, 1, context.getString(R.string.umeng_push_secret));
      PushScheduler.init();
   }

   public static void checkUpdateTime() {
      try {
         PushPrefs prefs = PushPrefs.getInstance();
         boolean due = false;
         long lastTime;
         // A missing preferences file counts as never updated.
         if (prefs.preferences == null) {
            lastTime = -1L;
         } else {
            lastTime = prefs.preferences.getLong("update_last_time", -1L);
         }
         long now = System.currentTimeMillis();
         // due when never updated or at least one day has passed
         if (lastTime == -1L) {
            due = true;
         } else if (lastTime > 0L && lastTime + 86400000L <= now) {
            due = true;
         }
         if (due) {
            PushReporter reporter = PushReporter.getInstance();
            // Without a network the due update is skipped, and the next call checks again.
            if (NetworkUtil.isNetworkAvailable()) {
               reporter.updater.update(true);
            }
         }
      } catch (Exception e) {
         return;
      }
   }
}
