/*
 * Returns the fixed push type name "upush" to any caller.
 */
package com.cyvolio.downloadprovider.pushmessage.util;

public class UPushConfig {
   private static final String TAG = "a";

   public static String getPushType() {
      return "upush";
   }
}
