package com.cyvolio.downloadprovider.ad.home.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.listener.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;

import java.util.List;

/**
 * The load of one feed ad slot: puts the first ad into the slot, or marks the slot failed. The
 * position goes back to the pool either way, for a later slot.
 */
public final class ChoicenessAdLoadListener implements AdLoadListener {
    final ChoicenessAdLoader loader;
    final AdFeedItem item;
    final ADConst.THUNDER_AD_INFO adInfo;
    final boolean manualRefresh;
    final AdFetchResult.AdRequest request;

    public ChoicenessAdLoadListener(ChoicenessAdLoader loader, AdFeedItem item, ADConst.THUNDER_AD_INFO adInfo,
                                    boolean manualRefresh, AdFetchResult.AdRequest request) {
        this.loader = loader;
        this.item = item;
        this.adInfo = adInfo;
        this.manualRefresh = manualRefresh;
        this.request = request;
    }

    @Override
    public void onAdLoaded(List<AdItem2> ads) {
        loader.adInfoPool.add(adInfo);
        if (ads == null || ads.isEmpty()) {
            loader.reportFailure(item, AdErrorInfo.create(-13, "no ad"));
            return;
        }
        loader.onLoaded(item, ads.get(0));
    }

    @Override
    public void onAdLoadFailed(int errorCode, String errorMsg) {
        loader.adInfoPool.add(adInfo);
        loader.reportFailure(item, AdErrorInfo.create(errorCode, errorMsg));
    }
}
