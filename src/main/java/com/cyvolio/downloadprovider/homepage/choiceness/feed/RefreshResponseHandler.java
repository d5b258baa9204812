/*
 * Handles one refresh response. It saves the timestamp and any cursor and, when items came back,
 * starts a new session and stamps each item with page number, batch id and position. addFeedItems
 * then puts the page at the top of the feed, clearing the old feed first when configured to. The
 * page JSON is saved on a pool thread, and on success maxId is stored while minId is set only if
 * no older bound exists yet. The feed is published with syncItems, each ad item gets a slot and an
 * ad load, and the listener is called, even when the page is null.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;
import com.cyvolio.downloadprovider.ad.home.loader.ChoicenessAdLoadListener;
import com.cyvolio.downloadprovider.ad.home.loader.ChoicenessAdLoader;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.AdFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedItemIndex;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedPage;

import java.util.Iterator;
import java.util.List;

public final class RefreshResponseHandler implements Callback {
    final FeedManager manager;
    final ChoicenessReporter.RefreshType refreshType;
    final FeedManager.DataCallback listener;

    public RefreshResponseHandler(FeedManager manager, ChoicenessReporter.RefreshType refreshType, FeedManager.DataCallback listener) {
        this.manager = manager;
        this.refreshType = refreshType;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        FeedPage page = (FeedPage) response;
        List adItems = null;
        // A null page skips every state change, but the feed is still synced and the listener
        // still called with a null page.
        if (page != null) {
            List<ChoicenessFeedItem> items = page.items;
            if (items == null) {
                String tag = FeedManager.TAG;
            } else {
                String tag = FeedManager.TAG;
                new StringBuilder("refreshDataFromServer onDataResponse--size=").append(items.size());
            }

            // The timestamp is saved even for a failed page; an empty cursor leaves the previously
            // saved cursor in place.
            this.manager.lastTimestamp = page.timestamp;
            this.manager.prefs.preferences.edit().putLong("ts", page.timestamp).apply();
            if (!TextUtils.isEmpty(page.cursor)) {
                this.manager.prefs.preferences.edit().putString("cursor", page.cursor).apply();
            }

            if (items != null && !items.isEmpty()) {
                // A new session id starts only when the refresh brought items, so later requests
                // carry a fresh session_id.
                FeedManager.resetSessionId();
                // refreshFromServer set this to 0 before sending the request.
                int pageNumber = this.manager.cursorState.pageNumber;

                String batchId = String.valueOf(System.currentTimeMillis());

                for (int i = 0; i < items.size(); ++i) {
                    FeedItemIndex index = (FeedItemIndex) items.get(i);
                    index.pageNumber = pageNumber;
                    index.batchId = batchId;
                    index.position = i;
                }
            }

            // May first clear pendingItems and the ad caches, depending on configuration.
            adItems = FeedManager.addFeedItems(this.manager, this.refreshType, page);
            if (items != null && !items.isEmpty()) {
                ThreadPools.execute(new SaveLastPageTask(this.manager, page.pageJson));
            }

            if (page.isSuccess()) {
                // maxId always follows the newest successful refresh, and the next refresh sends
                // it as max_id.
                this.manager.maxId = page.maxId;
                this.manager.prefs.preferences.edit().putLong("maxId", page.maxId).apply();
                // Sets the lower bound only when none is stored yet: with minId 0 and a page minId
                // of 500, minId becomes 500; a later refresh with page minId 800 leaves it at 500.
                if (this.manager.minId <= 0L) {
                    this.manager.minId = page.minId;
                    this.manager.prefs.preferences.edit().putLong("minId", page.minId).apply();
                }
            }
        }

        // Synced before the ad loop and the callback, so both work on a list that already includes
        // the new page.
        this.manager.syncItems();
        boolean manualRefresh = ChoicenessReporter.isManualRefresh(this.refreshType);
        if (adItems != null && !adItems.isEmpty()) {
            ChoicenessAdLoader adLoader = ChoicenessAdLoader.getInstance();
            Iterator iterator = adItems.iterator();

            while (iterator.hasNext()) {
                AdFeedItem adItem = (AdFeedItem) iterator.next();
                // Counted for every ad item, including the ones that fail below.
                ++adLoader.requestCount;
                if (!AppConfig.getInstance().adConfig.isAdEnabled()) {
                    adLoader.reportFailure(adItem, AdErrorInfo.create(1000, "ad switch off"));
                } else if (adItem.adInfo == null) {
                    adLoader.reportFailure(adItem, AdErrorInfo.create(1001, "server choicenessAdInfo empty"));
                } else {
                    // A slot matching the item's ad info is preferred; otherwise the first pooled
                    // slot is taken. Either way the slot leaves the pool before use.
                    ADConst.THUNDER_AD_INFO ad = AdFetchResult.findAdInfo(adLoader.adInfoPool, adItem.adInfo);
                    if (ad == null) {
                        if (!adLoader.adInfoPool.isEmpty()) {
                            ad = adLoader.adInfoPool.pop();
                        }
                    } else {
                        adLoader.adInfoPool.remove(ad);
                    }

                    adItem.thunderAdInfo = ad;
                    if (ad == null) {
                        adLoader.reportFailure(adItem, AdErrorInfo.create(1002, "ad position id error"));
                    } else {
                        AdFetchResult.AdRequest request = AdFetchResult.buildRequest(ad, adItem.adInfo);
                        ChoicenessAdLoader.loadAd(ad, request, new ChoicenessAdLoadListener(adLoader, adItem, ad, manualRefresh, request));
                    }
                }
            }
        }

        // The listener gets the live items list and the page, which may be null.
        this.listener.onResult(this.manager.items, page);
    }
}
