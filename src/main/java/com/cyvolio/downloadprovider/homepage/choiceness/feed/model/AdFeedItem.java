package com.cyvolio.downloadprovider.homepage.choiceness.feed.model;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessItem2;

/**
 * An ad slot of the feed: the server names the position (adInfo); the ad loader fills in the slot
 * it maps to (thunderAdInfo) and loads the ad.
 */
public class AdFeedItem extends ChoicenessItem2 {
    public String adInfo;
    public ADConst.THUNDER_AD_INFO thunderAdInfo;
    /** The ad loaded into the slot; null until the load succeeds (or when it failed). */
    public AdItem2 adItem;
    public boolean loadFailed;

    @Override
    public boolean isAd() {
        return true;
    }
}
