/*
 * Completes one position after its cache load started by fillAD. In both outcomes it stores a list
 * in the manager's results and calls findFinish, so the position leaves pending.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.ArrayList;
import java.util.List;

final class FillCallback implements AdLoadEvents.AdLoadListener {
   final AdRequestManager manager;
   final AdFetchResult.Item request;
   final THUNDER_AD_INFO positionInfo;

   FillCallback(AdRequestManager manager, THUNDER_AD_INFO positionInfo, AdFetchResult.Item request) {
      this.manager = manager;
      this.positionInfo = positionInfo;
      this.request = request;
   }

   @Override
   public final void onLoadFail(int errorCode, String message) {
      String tag = AdRequestManager.TAG;
      new StringBuilder("fillAD--onLoadFail--positionInfo=").append(positionInfo);
      // On failure it falls back to the server items carried in the request, and to an empty list
      // when there are none.
      if (request.items == null) {
         manager.results.put(positionInfo, new ArrayList());
      } else {
         manager.results.put(positionInfo, AdCacheFactory.createItems(request.items));
      }

      manager.findFinish(positionInfo);
   }

   @Override
   public final void onLoadComplete(List<AdItem2> ads) {
      String tag = AdRequestManager.TAG;
      new StringBuilder("fillAD--onLoadComplete--positionInfo=").append(positionInfo);
      // The list is stored as given, even when it is empty.
      manager.results.put(positionInfo, ads);
      manager.findFinish(positionInfo);
   }
}
