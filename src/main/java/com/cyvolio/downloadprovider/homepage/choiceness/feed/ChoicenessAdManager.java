package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.ad.home.loader.HomeAdCache;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;

/**
 * An article card whose full item was asked from the server (ServerResultHandler): the item the card
 * shows, the one the server gave, and the feed's ad cards, which are redrawn once the answer is in.
 */
public final class ChoicenessAdManager {
    public ChoicenessFeedItem currentItem;
    public ChoicenessFeedItem serverItem;

    /**
     * Copies the server's content info into the shown item when both are the same resource; false
     * (nothing changed) otherwise.
     */
    static boolean bindAd(ChoicenessAdManager manager, ChoicenessArticleItem item, ChoicenessArticleItem fromServer) {
        if (item == null || fromServer == null || fromServer.info == null
                || !TextUtils.equals(item.resourceId, fromServer.resourceId)) {
            return false;
        }
        item.info = fromServer.info;
        item.fetched = true;
        return true;
    }

    static void refreshAds(ChoicenessAdManager manager) {
        HomeAdCache.getInstance().notifyChanged();
    }
}
