/*
 * Wraps the "push" SharedPreferences file in a process-wide singleton whose getters and setters
 * tolerate a missing file, and decides whether to show a notification-permission dialog. All three
 * permission checks apply the same test: notifications are off for the "xl_main_app_default"
 * channel, no dialog is showing, and "last_show_perm_dlg_time" is more than 30 days old.
 */
package com.cyvolio.downloadprovider.pushmessage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.dialog.NotificationPermissionDialog;
import com.cyvolio.downloadprovider.pushmessage.util.NotificationHelper;

import java.util.Date;

public final class PushPrefs {
   /**
    * Built when the class loads. If no application instance exists at that moment, preferences
    * stays null for the whole process, so reads return defaults and writes are dropped.
    */
   private static PushPrefs sInstance = new PushPrefs();
   public SharedPreferences preferences = null;

   private PushPrefs() {
      if(BrothersApplication.getInstance() != null) {
         this.preferences = BrothersApplication.getInstance().getSharedPreferences("push", 0);
      }

   }

   public static PushPrefs getInstance() {
      return sInstance;
   }

   public static boolean canShowPermissionDialog(Context context) {
      if(NotificationHelper.areNotificationsEnabled(context, "xl_main_app_default")) {
         return false;
      }
      if(NotificationPermissionDialog.isShowing) {
         return false;
      }
      // A time that was never recorded reads as -1, so the check passes at once; after a show at
      // time T it passes again only once now exceeds T + 2592000000.
      long lastShowTime = sInstance.getLong("last_show_perm_dlg_time");
      // at most once every 30 days
      return (new Date()).getTime() - 2592000000L > lastShowTime;
   }

   /**
    * Returns -1 both for a missing key and for a missing preferences file.
    */
   private long getLong(String key) {
      SharedPreferences prefs = this.preferences;
      if(prefs == null) {
         return -1L;
      }
      return prefs.getLong(key, -1L);
   }

   public static boolean shouldRemindPermission(Context context) {
      if(NotificationHelper.areNotificationsEnabled(context, "xl_main_app_default")) {
         return false;
      }
      if(NotificationPermissionDialog.isShowing) {
         return false;
      }
      long lastShowTime = sInstance.getLong("last_show_perm_dlg_time");
      return (new Date()).getTime() - 2592000000L > lastShowTime;
   }

   public static boolean shouldPromptPermission(Context context) {
      if(NotificationHelper.areNotificationsEnabled(context, "xl_main_app_default")) {
         return false;
      }
      if(NotificationPermissionDialog.isShowing) {
         return false;
      }
      long lastShowTime = sInstance.getLong("last_show_perm_dlg_time");
      return (new Date()).getTime() - 2592000000L > lastShowTime;
   }

   public final void putLong(String key, long value) {
      SharedPreferences prefs = this.preferences;
      if(prefs == null) {
         return;
      }
      // commit writes synchronously, unlike the apply in putBoolean, so the value is stored by the
      // time this returns.
      prefs.edit().putLong(key, value).commit();
   }

   public final void putBoolean(String key, boolean value) {
      SharedPreferences prefs = this.preferences;
      if(prefs == null) {
         return;
      }
      prefs.edit().putBoolean(key, value).apply();
   }

   public final boolean getBoolean(String key) {
      SharedPreferences prefs = this.preferences;
      if(prefs == null) {
         return false;
      }
      return prefs.getBoolean(key, false);
   }
}
