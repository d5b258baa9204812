package com.cyvolio.downloadprovider.ad.recommend.model;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.downloadcenter.ADClient;
import com.cyvolio.downloadprovider.ad.downloadcenter.AdInstanceRegistry;
import com.cyvolio.downloadprovider.ad.downloadcenter.DownloadCenterAdInstance;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.ad.recommend.RecommendADConst;
import com.cyvolio.downloadprovider.ad.recommend.report.RecommendAdReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the recommend ads shown above a tab's list through the center's ADClient, and keeps them:
 * all of them, per tab, and in the center's RecommendAdModel. Each ad shown queues one report.
 */
public class RecommendAdModelUpperDecoration extends DownloadCenterAdInstance {
    public final String key;
    public final List<AdItem2> adInfos = new ArrayList<>();
    public final Map<Integer, List<AdItem2>> adInfosByTab = new HashMap<>();

    private RecommendAdModelUpperDecoration(String key) {
        super(key);
        this.key = key;
        for (int tab = -1; tab <= 1; tab++) {
            adInfosByTab.put(tab, new ArrayList<AdItem2>());
        }
    }

    public static RecommendAdModelUpperDecoration getInstance(String key) {
        return AdInstanceRegistry.getInstance(key, RecommendAdModelUpperDecoration.class);
    }

    public final void loadAds(int[] tabIndexes) {
        ADClient client = ADClient.getInstance(key);
        for (final int tab : tabIndexes) {
            for (ADConst.THUNDER_AD_INFO info : RecommendADConst.RecommendSSPAdMapping.getThunderAdInfos(tab)) {
                client.addListener(info, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(List<AdItem2> ads) {
                        onTabAdsLoaded(tab, ads);
                    }

                    @Override
                    public void onAdLoadFailed(int errorCode, String errorMsg) {
                    }
                });
            }
            client.startLoad(tab);
        }
    }

    final void onTabAdsLoaded(int tab, List<AdItem2> ads) {
        if (ads == null) {
            return;
        }
        List<AdItem2> tabAds = adInfosByTab.get(tab);
        RecommendAdModel model = RecommendAdModel.getInstance(key);
        for (AdItem2 ad : ads) {
            if (model.containsAd(tab, ad)) {
                continue;
            }
            adInfos.add(ad);
            tabAds.add(ad);
            model.adsByTab.get(tab).add(ad);
            DownloadADReportHelper.getInstance(key).addItem(new RecommendAdReport(ad, tab, tabAds.size() - 1));
        }
    }
}
