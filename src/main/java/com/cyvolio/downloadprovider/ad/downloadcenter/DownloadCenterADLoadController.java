/*
 * Decides when download-center ads are loaded, cleared and reloaded as the page becomes visible or
 * hidden and as the selected tab changes. Visibility changes post messages to a main-looper
 * handler, and AdMessageCallback turns them back into clearAds and reloadAds on this controller.
 * Being hidden for refreshIntervalMillis clears the ads and marks a refresh. Returning through a
 * main tab switch after reinitThresholdMillis clears and reloads. clearAds resets the per-key ad
 * objects shared through AdInstanceRegistry, so a later load uses fresh instances.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import android.os.Looper;
import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;
import com.cyvolio.downloadprovider.ad.downloadlist.SecondADClient;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ADPVReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ADReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ADViewReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.ad.downloadlist.report.ListADPVReportItem;
import com.cyvolio.downloadprovider.ad.downloadlist.report.NoAdMaterialReportItem;
import com.cyvolio.downloadprovider.ad.recommend.RecommendAdChecker;
import com.cyvolio.downloadprovider.ad.recommend.model.RecommendAdModel;
import com.cyvolio.downloadprovider.ad.recommend.model.RecommendAdModelUpperDecoration;
import com.cyvolio.downloadprovider.ad.recommend.report.RecommendAdCloseReport;
import com.cyvolio.downloadprovider.ad.recommend.report.RecommendAdReport;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.config.AppConfigManager;
import com.cyvolio.downloadprovider.download.center.base.DLCenterHost;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DownloadCenterADLoadController extends DownloadCenterAdInstance {
   /**
    * Hide time after which ads are dropped. It comes from the ad_download_center_refresh_tick
    * config in minutes, and a missing or zero value becomes 5 minutes, that is 300000 ms.
    */
   public static final long refreshIntervalMillis;
   /**
    * Minimum gap, converted from configured seconds, between two full clear-and-reload cycles
    * triggered by main tab switches.
    */
   public static final long reinitThresholdMillis;
   private long lastReinitTimestamp = 0L;
   private HandlerHelper.HandlerCallback handlerCallback = new AdMessageCallback(this);
   private HandlerHelper.SafeHandler handler;
   private boolean isFirstVisit;
   /**
    * Set when the hide timer clears the ads; the next time the page becomes visible it requests a
    * reload and resets the flag.
    */
   boolean needsRefresh;
   private boolean userVisible;
   private int currentIndex;
   public Map<Integer, DLCenterHost> tabHolders;

   static {
      AppConfigManager.JsonConfig adConfig = AppConfigManager.getInstance().adConfig;
      JSONObject json = adConfig.json;
      int tick = 0;
      if (json != null) {
         tick = adConfig.json.optInt("ad_download_center_refresh_tick", 0);
      }

      int minutes = tick;
      if (tick == 0) {
         minutes = 5;
      }

      refreshIntervalMillis = TimeUnit.MINUTES.toMillis((long)minutes);
      reinitThresholdMillis = TimeUnit.SECONDS.toMillis(AppConfig.getInstance().adSettings.getAdReinitIntervalSeconds());
   }

   private DownloadCenterADLoadController(String key) {
      super(key);
      // The main looper makes every message, and so every clear and reload, run on the main
      // thread, which the registry's getInstance requires.
      this.handler = new HandlerHelper.SafeHandler(Looper.getMainLooper(), this.handlerCallback);
      this.isFirstVisit = true;
      this.needsRefresh = false;
      this.userVisible = false;
      this.currentIndex = 0;
      this.tabHolders = new HashMap<>(3);
   }

   public static DownloadCenterADLoadController getInstance(String key) {
      return AdInstanceRegistry.getInstance(key, DownloadCenterADLoadController.class);
   }

   /**
    * Each tab host runs deleteSelected and then onEditStart before the ads for the given tab are
    * requested.
    */
   void reloadAds(int tabIndex) {
      for (Map.Entry<Integer, DLCenterHost> entry : this.tabHolders.entrySet()) {
         DLCenterHost host = entry.getValue();
         host.deleteSelected();
         host.onEditStart();
      }

      this.refreshAds(tabIndex);
   }

   private void refreshAds(int tabType) {
      // The tab index is converted to an ad index before both the recommend ads and the ADClient
      // load use it.
      int adIndex = AdIndexMapper.toAdIndex(tabType);
      this.refreshRecommendAds(adIndex);
      this.notifyAdClient(adIndex);
   }

   void clearAds() {
      for (Map.Entry<Integer, DLCenterHost> entry : this.tabHolders.entrySet()) {
         DLCenterHost host = entry.getValue();
         host.selectAll();
         host.clearSelection();
      }

      // Releasing removes these per-key objects from use; for ADClient this drops it from the
      // registry, so the next getInstance makes a new client whose startLoad can run again.
      String key = this.getKey();
      ListADDataHolder.getInstance(key).release();
      ListItemADClient.getInstance(key).release();
      ADClient.getInstance(key).release();
      SecondADClient.getInstance(key).release();
      RecommendAdModelUpperDecoration decoration = RecommendAdModelUpperDecoration.getInstance(key);
      decoration.adInfos.clear();
      // These lookups expect entries for tab types -1, 0 and 1 to exist, since get returning null
      // would throw on clear.
      decoration.adInfosByTab.get(-1).clear();
      decoration.adInfosByTab.get(0).clear();
      decoration.adInfosByTab.get(1).clear();
      RecommendAdModel model = RecommendAdModel.getInstance(decoration.key);
      model.cachedAdsByTab.get(-1).clear();
      model.cachedAdsByTab.get(0).clear();
      model.cachedAdsByTab.get(1).clear();
      model.adsByTab.get(-1).clear();
      model.adsByTab.get(0).clear();
      model.adsByTab.get(1).clear();
      // drop the download list report items
      Iterator<ADReportItem> iterator = DownloadADReportHelper.getInstance(key).items.iterator();
      while (iterator.hasNext()) {
         ADReportItem item = iterator.next();
         if (!(item instanceof ADPVReportItem)
               && !(item instanceof ADViewReportItem)
               && !(item instanceof ListADPVReportItem)
               && !(item instanceof NoAdMaterialReportItem)) {
            continue;
         }
         iterator.remove();
      }

      // drop the recommend report items
      Iterator<ADReportItem> recommendIterator = DownloadADReportHelper.getInstance(key).items.iterator();
      while (recommendIterator.hasNext()) {
         ADReportItem item = recommendIterator.next();
         if (!(item instanceof RecommendAdReport)
               && !(item instanceof RecommendAdCloseReport)) {
            continue;
         }
         recommendIterator.remove();
      }

      DownloadADReportHelper helper = DownloadADReportHelper.getInstance(key);
      helper.clearPage(-1);
      helper.clearPage(0);
      helper.clearPage(1);
   }

   private void notifyAdClient(int tabType) {
      ADClient client = ADClient.getInstance(this.getKey());
      // startLoad ignores a tab that has already loaded, so repeated refreshes request only once
      // per tab until clearAds replaces the client.
      client.startLoad(tabType);
   }

   private void refreshRecommendAds(int tabType) {
      // Recommend ads are requested only when the tab has a recommend position; the tab is passed
      // as a one-element array.
      if (RecommendAdChecker.hasAdPosition(tabType)) {
         RecommendAdModelUpperDecoration decoration = RecommendAdModelUpperDecoration.getInstance(this.getKey());
         int[] tabTypes = new int[1];
         tabTypes[0] = tabType;
         decoration.loadAds(tabTypes);
      }

   }

   /**
    * Changing the tab loads that tab's ads at once, and the index is kept for later reloads on
    * visibility.
    */
   public final void setCurrentIndex(int index) {
      this.currentIndex = index;
      this.refreshAds(this.currentIndex);
   }

   /**
    * Acts only on real changes. The first visible call sends nothing and just records the time if
    * it came from a main tab switch. A later main tab switch with at least reinitThresholdMillis
    * since that time sends 1002; otherwise, if needsRefresh, it sends 1001. A visible call not
    * from a tab switch sends 1001 only when needsRefresh is set. Hiding schedules 1000 after
    * refreshIntervalMillis; for example, with 5 minutes, a 6 minute hide clears the ads and the
    * next show reloads through 1001.
    */
   public final void onUserVisibleChanged(boolean visible, boolean fromMainTabSwitch) {
      new StringBuilder("setOnUserVisible--visible = ").append(visible).append("|mCurrentIndex = ").append(this.currentIndex)
            .append("|isFromMainTabSwitch: ").append(fromMainTabSwitch);
      if (this.userVisible != visible) {
         this.userVisible = visible;
         if (this.userVisible) {
            int index = this.currentIndex;
            if (this.isFirstVisit) {
               this.isFirstVisit = false;
               if (fromMainTabSwitch) {
                  this.lastReinitTimestamp = System.currentTimeMillis();
                  new StringBuilder("updateLastReinitTimestamp--timestamp=").append(this.lastReinitTimestamp);
               }
            } else if (fromMainTabSwitch) {
               long now = System.currentTimeMillis();
               new StringBuilder("AD_REINIT_THRESHOLD_IN_MILLIS: ").append(reinitThresholdMillis);
               if (now - this.lastReinitTimestamp >= reinitThresholdMillis) {
                  new StringBuilder("updateLastReinitTimestamp--timestamp=").append(this.lastReinitTimestamp);
                  this.lastReinitTimestamp = now;
                  Message message = Message.obtain(this.handler, 1002);
                  message.arg1 = index;
                  message.sendToTarget();
               } else if (this.needsRefresh) {
                  Message message = Message.obtain(this.handler, 1001);
                  message.arg1 = index;
                  message.sendToTarget();
               }
            } else if (this.needsRefresh) {
               Message message = Message.obtain(this.handler, 1001);
               message.arg1 = index;
               message.sendToTarget();
            }

            // Becoming visible cancels a pending hide timer, so a hide shorter than
            // refreshIntervalMillis keeps the loaded ads.
            this.handler.removeMessages(1000);
            this.needsRefresh = false;
         } else {
            this.handler.sendEmptyMessageDelayed(1000, refreshIntervalMillis);
         }

      }
   }

   public static void destroy(String key) {
      // getInstance creates a controller if none exists, so destroy always has a handler to clear.
      // Pending messages are removed before the registry entry so none runs against a discarded
      // controller.
      HandlerHelper.SafeHandler handler = getInstance(key).handler;
      handler.removeCallbacksAndMessages(null);
      AdInstanceRegistry.removeInstance(key, DownloadCenterADLoadController.class);
   }
}
