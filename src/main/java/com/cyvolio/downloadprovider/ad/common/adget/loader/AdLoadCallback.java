/*
 * Receives, keyed by position, the ad lists collected for a request batch once no position of it
 * is still pending.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.List;
import java.util.Map;

public interface AdLoadCallback {
    void onAdsLoaded(Map<ADConst.THUNDER_AD_INFO, List<AdItem2>> result);
}
