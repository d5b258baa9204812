package com.cyvolio.downloadprovider.ad.home.model;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.feedback.AdFeedbackInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;

/**
 * "Not interested" on an ad card of the home feed: the slot's feed item and its loaded ad.
 */
public final class HomeAdFeedback extends AdFeedbackInfo<AdFeedItem> {
    public final AdFeedItem item;

    public HomeAdFeedback(AdFeedItem item, String description) {
        super(item, item.itemId, "home_ad", description);
        this.item = item;
        this.feedbackType = "ad";
    }

    @Override
    public AdItem2 getAd() {
        return item.adItem;
    }
}
