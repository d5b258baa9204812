/*
 * Answers two notification questions: whether notifications are enabled, optionally for one
 * channel, and whether the system notification theme is dark. The theme answer comes from the
 * title text color of the NotificationTitle style. It is cached in static fields, so it is
 * computed at most once per process.
 */
package com.cyvolio.downloadprovider.pushmessage.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.lite.R;

public class NotificationHelper {
   private static final String TAG = "b";
   /**
    * Set after the first theme computation; sDarkTheme holds no answer before then.
    */
   private static boolean sChecked;
   private static boolean sDarkTheme;

   public static boolean isDarkNotificationTheme(Context context) {
      boolean checked = sChecked;
      if(!checked && !checked) {
         sDarkTheme = computeDarkNotificationTheme(context);
         sChecked = true;
      }

      return sDarkTheme;
   }

   public static boolean areNotificationsEnabled(Context context, @Nullable String channelId) {
      boolean enabled = false;
      // On API 26 and later the answer depends on a single channel, and a null or empty channelId
      // gives false. Older versions ignore channelId and use the app-wide setting.
      if (Build.VERSION.SDK_INT >= 26) {
         if (!TextUtils.isEmpty(channelId)) {
            NotificationManager manager = (NotificationManager) context.getSystemService("notification");
            // Importance 0 means the channel is blocked; getNotificationChannel can return null
            // for an unknown channel, which counts as disabled.
            NotificationChannel channel = manager != null ? manager.getNotificationChannel(channelId) : null;
            if (channel != null && channel.getImportance() != 0) {
               enabled = true;
            }
         }
      } else {
         enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
      }

      new StringBuilder("areNotificationsEnabled--channelId=").append(channelId).append("|result=").append(enabled);
      return enabled;
   }

   private static boolean computeDarkNotificationTheme(Context context) {
      boolean nearBlack;
      try {
         TypedArray array = context.obtainStyledAttributes(R.style.NotificationTitle, new int[]{android.R.attr.textColor});
         // -16777216 is opaque black, used when the style defines no text color.
         int color = array.getColor(0, -16777216);
         new StringBuilder("notification's title text: ").append(Integer.toHexString(color));
         array.recycle();
         // Forcing full alpha makes the comparison depend on RGB alone.
         int opaqueColor = color | 0xff000000;
         // This is the Euclidean RGB distance from black. Grey 0x808080 gives sqrt(3*128*128) ≈
         // 221.7, which is not near black, so the theme counts as dark; 0x404040 gives ≈ 110.9,
         // near black, so the theme counts as light.
         int redDiff = Color.red(-16777216) - Color.red(opaqueColor);
         int greenDiff = Color.green(-16777216) - Color.green(opaqueColor);
         int blueDiff = Color.blue(-16777216) - Color.blue(opaqueColor);
         // title text close to black means a light notification background
         nearBlack = Math.sqrt(redDiff * redDiff + greenDiff * greenDiff + blueDiff * blueDiff) < 180.0D;
      } catch (Exception e) {
         // A failure to read the style is reported as a dark theme.
         return true;
      }

      return !nearBlack;
   }
}
