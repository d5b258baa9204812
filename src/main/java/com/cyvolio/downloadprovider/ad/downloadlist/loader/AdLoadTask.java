package com.cyvolio.downloadprovider.ad.downloadlist.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.loader.AdLoaderBase;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.downloadcenter.ADClient;
import com.cyvolio.downloadprovider.ad.downloadcenter.UniqueAdSelector;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListADConst;
import com.cyvolio.downloadprovider.ad.downloadlist.DownloadListAdChecker;
import com.cyvolio.downloadprovider.ad.downloadlist.ListItemADClient;
import com.cyvolio.downloadprovider.ad.downloadlist.model.ListADDataHolder;
import com.cyvolio.downloadprovider.ad.downloadlist.report.DownloadADReportHelper;
import com.cyvolio.downloadprovider.ad.downloadlist.report.NoAdMaterialReportItem;

import java.util.List;

/**
 * Gets the ad of one list row from its tab's download-center ad load (ADClient): the first ad not
 * shown elsewhere is kept in the list's ListADDataHolder under the row's key and handed to the row.
 * With no ad, a no-material report is queued and the loader set here (the fallback) runs.
 */
public final class AdLoadTask implements AdLoadListener {
    private final ListItemADClient.Config config;
    private final String adKey;
    private final String listKey;
    private final int tabIndex;
    private AdLoaderBase adLoader;

    public AdLoadTask(ListItemADClient.Config config) {
        this.config = config;
        this.adKey = DownloadListAdChecker.getAdKey(config);
        this.listKey = config.getListKey();
        this.tabIndex = config.getTabIndex();
    }

    public final void setAdLoader(AdLoaderBase adLoader) {
        this.adLoader = adLoader;
    }

    /** Waits for the tab's ads and starts the tab's load (each tab loads once per client). */
    public final void start() {
        ADConst.THUNDER_AD_INFO position = DownloadListADConst.DownloadListSSPAdMapping.getThunderAdInfo(tabIndex);
        if (position == null) {
            onAdLoadFailed(-1, "no ad position");
            return;
        }
        ADClient client = ADClient.getInstance(listKey);
        client.addListener(position, this);
        client.startLoad(tabIndex);
    }

    @Override
    public final void onAdLoaded(List<AdItem2> ads) {
        AdItem2 ad = ads == null || ads.isEmpty() ? null : UniqueAdSelector.selectUniqueAd(listKey, tabIndex, ads);
        if (ad == null) {
            onAdLoadFailed(-1, "no ad material");
            return;
        }
        ListADDataHolder.getInstance(listKey).getAds(tabIndex).put(adKey, ad);
        // A row rebound to another item meanwhile gets the ad on its next bind of this key.
        if (adKey.equals(DownloadListAdChecker.getAdKey(config))) {
            config.onAdLoaded(ad);
        }
    }

    @Override
    public final void onAdLoadFailed(int errorCode, String errorMsg) {
        ADConst.THUNDER_AD_INFO position = DownloadListADConst.DownloadListSSPAdMapping.getThunderAdInfo(tabIndex);
        String positionId = position != null ? position.mPositionId : "";
        DownloadADReportHelper.getInstance(ListItemADClient.getInstance(listKey).getReportKey())
                .addItem(new NoAdMaterialReportItem(config, positionId, new AdErrorInfo(errorCode, errorMsg)));
        if (adLoader != null) {
            adLoader.load();
        }
    }
}
