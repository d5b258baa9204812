/*
 * Runs the controller's delayed and posted ad work on its handler: clearing ads after a long hide,
 * reloading a tab, or clearing then reloading.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class AdMessageCallback implements HandlerHelper.HandlerCallback {
   final DownloadCenterADLoadController controller;

   AdMessageCallback(DownloadCenterADLoadController controller) {
      this.controller = controller;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.what) {
         case 1000:
            // hidden for too long: drop the loaded ads and reload on next show
            this.controller.needsRefresh = true;
            this.controller.clearAds();
            return;
         // Reloads the tab index carried in arg1 without dropping what is already loaded.
         case 1001:
            this.controller.reloadAds(msg.arg1);
            return;
         // Clears everything first so the reload starts from fresh per-key objects, including a
         // new ADClient whose started flags allow loading again.
         case 1002:
            this.controller.clearAds();
            this.controller.reloadAds(msg.arg1);
            break;
         default:
            break;
      }
   }
}
