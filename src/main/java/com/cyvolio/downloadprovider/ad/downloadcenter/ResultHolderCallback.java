/*
 * Bridges AdRequestManager completion to an ADClient.ResultHolder. It stores the result map and
 * notifies the holder's listeners, which only happens while the holder is still pending.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdLoadCallback;

import java.util.List;
import java.util.Map;

public final class ResultHolderCallback implements AdLoadCallback {
   final ADClient.ResultHolder holder;

   public ResultHolderCallback(ADClient.ResultHolder holder) {
      this.holder = holder;
   }

   @Override
   public final void onAdsLoaded(Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> results) {
      ADClient.ResultHolder holder = this.holder;
      holder.adResults = results;
      holder.notifyListeners();
   }
}
