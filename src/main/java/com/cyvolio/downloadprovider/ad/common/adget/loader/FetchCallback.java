/*
 * Turns the outcome of one AdFetcher request into per-position work on AdRequestManager. On
 * failure, every requested position gets a fallback item with its default style and goes to
 * fillAD. On success, each parsed entry with zero flags becomes its ad list directly; any other
 * entry goes through fillAD.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class FetchCallback implements AdFetcher.FetchListener {
   final AdRequestManager manager;
   final List infos;
   final String logIndex;

   FetchCallback(AdRequestManager manager, String logIndex, List infos) {
      this.manager = manager;
      this.logIndex = logIndex;
      this.infos = infos;
   }

   @Override
   public final void onRequestFail() {
      String tag = AdRequestManager.TAG;
      new StringBuilder("requestADFromServer--onFail--index=").append(logIndex);
      Iterator iterator = infos.iterator();

      while(iterator.hasNext()) {
         THUNDER_AD_INFO info = (THUNDER_AD_INFO)iterator.next();
         // The default style lets fillAD find the cache under positionId:defStyleId; the item
         // carries no server ads.
         AdFetchResult.Item request = new AdFetchResult.Item((byte)2, info.getPositionId(), null, null, null, null, info.getDefStyle(), "");
         manager.fillAD(info, request);
      }

   }

   @Override
   public final void onRequestComplete(Map<THUNDER_AD_INFO, AdFetchResult.Item> parseResult) {
      String tag = AdRequestManager.TAG;
      new StringBuilder("requestADFromServer--onComplete--index=").append(logIndex);
      // A null or empty map fills and finishes nothing, so no position leaves pending from this
      // call.
      if (parseResult != null && !parseResult.isEmpty()) {
         Iterator<THUNDER_AD_INFO> ends = parseResult.keySet().iterator();

         while(ends.hasNext()) {
            THUNDER_AD_INFO info = ends.next();
            AdFetchResult.Item bean = parseResult.get(info);
            // A null entry is skipped, and so is any requested position missing from the map; both
            // stay pending.
            if (bean != null) {
               // Zero flags skip the cache: the server items become AdItem2s through
               // AdCacheFactory and the position finishes at once.
               if (bean.flags == 0) {
                  manager.results.put(info, AdCacheFactory.createItems(bean.items));
                  manager.findFinish(info);
               } else {
                  manager.fillAD(info, bean);
               }
            }
         }

      } else {
         String emptyTag = AdRequestManager.TAG;
      }
   }
}
