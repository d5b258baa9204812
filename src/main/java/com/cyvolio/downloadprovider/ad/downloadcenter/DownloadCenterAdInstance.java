/*
 * Base for per-key ad objects: stores the key given at construction and returns it from getKey.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import android.text.TextUtils;

public class DownloadCenterAdInstance implements AdInstance {
   private String key;

   public DownloadCenterAdInstance(String key) {
      this.key = key;
   }

   public final String getKey() {
      TextUtils.isEmpty(this.key);
      return this.key;
   }
}
