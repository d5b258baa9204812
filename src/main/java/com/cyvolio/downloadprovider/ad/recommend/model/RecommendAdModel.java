package com.cyvolio.downloadprovider.ad.recommend.model;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterAdInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommend ads of one download center (key) per tab (-1, 0, 1): the ones shown and the ones
 * loaded and kept for later.
 */
public class RecommendAdModel extends DownloadCenterAdInstance {
    public final Map<Integer, List<AdItem2>> adsByTab = new HashMap<>();
    public final Map<Integer, List<AdItem2>> cachedAdsByTab = new HashMap<>();

    private RecommendAdModel(String key) {
        super(key);
        for (int tab = -1; tab <= 1; tab++) {
            adsByTab.put(tab, new ArrayList<AdItem2>());
            cachedAdsByTab.put(tab, new ArrayList<AdItem2>());
        }
    }

    public static RecommendAdModel getInstance(String key) {
        return AdInstanceRegistry.getInstance(key, RecommendAdModel.class);
    }

    /** The ad (or one with the same material) is among the tab's recommend ads. */
    public final boolean containsAd(int tabIndex, AdItem2 ad) {
        List<AdItem2> ads = adsByTab.get(tabIndex);
        if (ads == null) {
            return false;
        }
        for (AdItem2 item : ads) {
            if (item != null && item.isSameAd(ad)) {
                return true;
            }
        }
        return false;
    }
}
