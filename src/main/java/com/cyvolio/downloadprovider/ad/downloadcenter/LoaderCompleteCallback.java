/*
 * Bridges AdRequestManager completion to one ADClient.AdLoader by storing the loaded map on it and
 * dispatching to its listeners.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdLoadCallback;

import java.util.List;
import java.util.Map;

final class LoaderCompleteCallback implements AdLoadCallback {
   final ADClient.AdLoader loader;

   LoaderCompleteCallback(ADClient.AdLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void onAdsLoaded(Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> results) {
      new StringBuilder("startLoadAd--onComplete--logIndex=").append(this.loader.logIndex);
      ADClient.AdLoader loader = this.loader;
      // Results are stored before dispatch, so listeners added later still get them through
      // addListener; a second completion would replace the stored map.
      loader.results = results;
      loader.dispatchResults();
   }
}
