/*
 * Chooses one ad for a tab from a candidate list, preferring a valid ad whose material is not
 * already in the list-ad data or the recommend model for the same key and tab. If no candidate
 * qualifies, it falls back to the first candidate.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.ad.common.AdInfoChecker;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.ad.recommend.model.RecommendAdModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class UniqueAdSelector {
   @Nullable
   public static AdItem2 selectUniqueAd(String key, int tabType, List<AdItem2> adInfoList) {
      Iterator<AdItem2> iterator = adInfoList.iterator();
      AdItem2 result = null;

      // The loop does not stop at a match, so the last qualifying ad wins; with unique candidates
      // A then B, B is returned.
      while (iterator.hasNext()) {
         AdItem2 adInfo = iterator.next();
         // Invalid candidates are skipped here but can still be returned by the fallback below.
         if (AdInfoChecker.isValid(adInfo)) {
            boolean hasSameMaterialAd = false;
            // The list ads are read for every candidate, and a null map counts as no duplicates.
            Map<String, AdItem2> listAds = ListADDataHolder.getInstance(key).getAds(tabType);
            if (listAds != null) {
               for (Map.Entry<String, AdItem2> entry : listAds.entrySet()) {
                  if (entry.getValue() != null && entry.getValue().isSameAd(adInfo)) {
                     hasSameMaterialAd = true;
                  }
               }
            }

            new StringBuilder("uncheckedAdInfo=").append(adInfo.toLogString()).append("|hasSameMaterialAd=").append(hasSameMaterialAd);
            if (!hasSameMaterialAd && !RecommendAdModel.getInstance(key).containsAd(tabType, adInfo)) {
               new StringBuilder("getUniqueAdInfo--hasUniqueAdInfo|uniqueAdInfo=").append(adInfo.toLogString());
               result = adInfo;
            }
         }
      }

      // Falls back to the first candidate even if it is invalid or a duplicate; an empty list
      // returns null.
      if (result == null && !adInfoList.isEmpty()) {
         result = adInfoList.get(0);
         new StringBuilder("getUniqueAdInfo--has not UniqueAdInfo|adInfo=").append(result.toLogString());
      }

      return result;
   }
}
