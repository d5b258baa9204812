/*
 * Loads download-center ads per tab and hands them to listeners registered by ad position. Each of
 * the three tab types (-1, 0, 1) has an AdLoader that requests every position mapped to that tab
 * through AdRequestManager. Results come back through LoaderCompleteCallback, which stores them on
 * the loader and dispatches them. A listener added before or after completion gets the results for
 * its position once and is then dropped. ResultHolder is a second, one-shot holder that notifies
 * per position through ResultHolderCallback.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdRequestManager;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListADConst;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.recommend.RecommendADConst;
import com.cyvolio.downloadprovider.ad.recommend.RecommendAdChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADClient extends DownloadCenterAdInstance {
   /**
    * Loaders are created with the instance, but a request is made only when startLoad is called
    * for their tab type.
    */
   public AdLoader bottomLoader = new AdLoader(1);
   public ResultHolder bottomResult;
   /**
    * The started flags make startLoad a one-time action per tab for this instance; only a fresh
    * instance from the registry resets them.
    */
   private boolean bottomStarted;
   public AdLoader middleLoader = new AdLoader(0);
   public ResultHolder middleResult;
   private boolean middleStarted;
   public AdLoader topLoader = new AdLoader(-1);
   public ResultHolder topResult;
   private boolean topStarted;

   public ADClient(String key) {
      super(key);
   }

   public static ADClient getInstance(String key) {
      return AdInstanceRegistry.getInstance(key, ADClient.class);
   }

   public final void release() {
      AdInstanceRegistry.removeInstance(this.getKey(), ADClient.class);
   }

   /**
    * Tab types other than -1, 0 and 1 are ignored, and a repeated call for a tab that has already
    * started does nothing.
    */
   public final void startLoad(int tabType) {
      if (-1 == tabType) {
         if (this.topStarted) {
            return;
         }

         this.topStarted = true;
         this.topLoader.loadAds();
      } else if (0 == tabType) {
         if (this.middleStarted) {
            return;
         }

         this.middleStarted = true;
         this.middleLoader.loadAds();
      } else if (1 == tabType) {
         if (this.bottomStarted) {
            return;
         }

         this.bottomStarted = true;
         this.bottomLoader.loadAds();
      }

   }

   /**
    * The position goes to the first loader whose infos contain it, checked top, middle, bottom; a
    * position in none of them is dropped without any callback.
    */
   public final void addListener(ADConst.THUNDER_AD_INFO position, AdLoadListener listener) {
      if (this.topLoader.infos.contains(position)) {
         this.topLoader.addListener(position, listener);
      } else if (this.middleLoader.infos.contains(position)) {
         this.middleLoader.addListener(position, listener);
      } else {
         if (this.bottomLoader.infos.contains(position)) {
            this.bottomLoader.addListener(position, listener);
         }

      }
   }

   public static final class AdLoader {
      String logIndex;
      /**
       * Stays null until the load completes, so dispatchResults treats that state as nothing to
       * deliver yet.
       */
      Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> results;
      Map<ADConst.THUNDER_AD_INFO, List<AdLoadListener>> listeners = new HashMap<>();
      /**
       * Positions requested by this loader, fixed in the constructor from the tab type.
       */
      List<ADConst.THUNDER_AD_INFO> infos = new ArrayList<>();
      private int errorCode;
      private String errorMessage;

      /**
       * A tab can contribute one download-list position and any number of recommend positions. If
       * neither checker reports a position, infos stays empty and loadAds makes no request.
       */
      private AdLoader(int tabType) {
         if (DownloadListAdChecker.hasAdPosition(tabType)) {
            this.infos.add(DownloadListADConst.DownloadListSSPAdMapping.getThunderAdInfo(tabType));
         }

         if (RecommendAdChecker.hasAdPosition(tabType)) {
            this.infos.addAll(RecommendADConst.RecommendSSPAdMapping.getThunderAdInfos(tabType));
         }

         this.logIndex = AdRequestManager.joinPositionNames(this.infos);
      }

      AdLoader(int tabType, byte unused) {
         this(tabType);
      }

      /**
       * On success, each position that has results and listeners has them called with its list,
       * and the listener list is then removed so no listener hears twice. Listeners for positions
       * missing from the result map keep waiting. The failure branch runs only when there are no
       * results and errorCode is non-zero.
       */
      final void dispatchResults() {
         if (this.results != null && !this.results.isEmpty()) {
            for (ADConst.THUNDER_AD_INFO info : this.results.keySet()) {
               // Removing entries from listeners inside this loop is allowed because the loop
               // walks the result map's keys, not the listener map.
               new StringBuilder("notifyStateChg--mResult!=null--info=").append(info.name());
               if (this.listeners.get(info) != null) {
                  List<AdLoadListener> infoListeners = this.listeners.get(info);
                  if (infoListeners != null && infoListeners.size() != 0) {
                     new StringBuilder("notifyStateChg--has listener--info=").append(info.name());
                     for (AdLoadListener listener : infoListeners) {
                        listener.onAdLoaded(this.results.get(info));
                     }
                  }

                  this.listeners.remove(info);
               }
            }

         } else {
            if (this.errorCode != 0) {
               // Notified positions are collected first and removed afterwards, because removing
               // from listeners while iterating its keySet would throw
               // ConcurrentModificationException.
               List<ADConst.THUNDER_AD_INFO> notified = new ArrayList<>();
               for (ADConst.THUNDER_AD_INFO info : this.listeners.keySet()) {
                  if (this.listeners.get(info) != null) {
                     List<AdLoadListener> infoListeners = this.listeners.get(info);
                     if (infoListeners != null && infoListeners.size() != 0) {
                        for (AdLoadListener listener : infoListeners) {
                           listener.onAdLoadFailed(this.errorCode, this.errorMessage);
                        }
                     }

                     notified.add(info);
                  }
               }

               if (!CollectionUtils.isEmpty(notified)) {
                  for (ADConst.THUNDER_AD_INFO info : notified) {
                     this.listeners.remove(info);
                  }
               }

            }
         }
      }

      final void loadAds() {
         // An empty position list sends no request and leaves registered listeners waiting.
         if (!this.infos.isEmpty()) {
            AdRequestManager manager = new AdRequestManager();
            new StringBuilder("startLoadAd--logIndex=").append(this.logIndex);
            // Each call makes a new AdRequestManager; the callback writes this loader's results
            // when the request completes.
            manager.requestAds(this.infos, new LoaderCompleteCallback(this));
         }
      }

      final void addListener(ADConst.THUNDER_AD_INFO position, AdLoadListener listener) {
         List<AdLoadListener> positionListeners = this.listeners.get(position);
         if (positionListeners == null) {
            positionListeners = new ArrayList<>();
            this.listeners.put(position, positionListeners);
         }

         positionListeners.add(listener);
         // Dispatching right away lets a late listener receive results already loaded. For
         // example, if position A already has results, a listener added for A is called at once
         // and then removed.
         this.dispatchResults();
      }

      /**
       * The list is emptied in place, so the position key stays in results; true means a list
       * existed for the position.
       */
      public final boolean clearResult(ADConst.THUNDER_AD_INFO position) {
         if (this.results != null) {
            List<AdItem2> list = this.results.get(position);
            if (list != null) {
               list.clear();
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Holds one listener per position, since putListener replaces any earlier listener for that
    * position. Notification happens at most once in total.
    */
   public static final class ResultHolder {
      public int adType;
      Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> adResults;
      private Map<ADConst.THUNDER_AD_INFO, AdLoadListener> listeners;
      private boolean pendingNotify;
      private int errorCode;
      private String errorMessage;

      private ResultHolder(int adType) {
         // Starts pending and is cleared after the first success or failure dispatch. After that,
         // listeners added later are stored but never called.
         this.pendingNotify = true;
         this.listeners = new HashMap<>();
         this.adType = adType;
      }

      public ResultHolder(int adType, byte unused) {
         this(adType);
      }

      public static void putListener(ResultHolder holder, ADConst.THUNDER_AD_INFO position, AdLoadListener listener) {
         holder.listeners.put(position, listener);
         holder.notifyListeners();
      }

      final void notifyListeners() {
         if (this.pendingNotify) {
            // Success wins over an error code when results are present; with neither results nor
            // an error code, nothing is sent and the holder stays pending.
            if (this.adResults != null && !this.adResults.isEmpty()) {
               for (ADConst.THUNDER_AD_INFO info : this.adResults.keySet()) {
                  if (this.listeners.get(info) != null) {
                     this.listeners.get(info).onAdLoaded(this.adResults.get(info));
                  }
               }

               this.pendingNotify = false;
            } else if (this.errorCode != 0) {
               for (ADConst.THUNDER_AD_INFO info : this.listeners.keySet()) {
                  this.listeners.get(info).onAdLoadFailed(this.errorCode, this.errorMessage);
               }

               this.pendingNotify = false;
            }

         }
      }

      /**
       * Empties the stored list for the position in place, keeping its map entry.
       */
      public final boolean clearResult(ADConst.THUNDER_AD_INFO position) {
         if (this.adResults != null) {
            List<AdItem2> list = this.adResults.get(position);
            if (list != null) {
               list.clear();
            }
         }

         return false;
      }
   }
}
