/*
 * Handles one load-more response. It stamps each returned item with the current page number, a
 * shared batch id and its position, and saves the timestamp, cursor and, on success, minId. It
 * then appends the items through addLoadMoreItems, saves the page JSON on a pool thread and
 * publishes the feed with syncItems. Each ad item is matched to an ad slot and its ad load
 * started, and the listener is called last, even when the page is null.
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

public final class LoadMoreResponseHandler implements Callback {
    final FeedManager manager;
    final ChoicenessReporter.RefreshType refreshType;
    final FeedManager.DataCallback listener;

    public LoadMoreResponseHandler(FeedManager manager, ChoicenessReporter.RefreshType refreshType, FeedManager.DataCallback listener) {
        this.manager = manager;
        this.refreshType = refreshType;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        FeedPage page = (FeedPage) response;
        List adItems = null;
        if (page != null) {
            List<ChoicenessFeedItem> items = page.items;
            if (items != null && !items.isEmpty()) {
                int pageNumber = this.manager.cursorState.pageNumber;

                // Every item of one response shares this batch id.
                String batchId = String.valueOf(System.currentTimeMillis());

                for (int i = 0; i < items.size(); ++i) {
                    // The cast needs each page item to be a FeedItemIndex; position is the index
                    // within this response, so the third item gets 2.
                    FeedItemIndex index = (FeedItemIndex) items.get(i);
                    index.pageNumber = pageNumber;
                    index.batchId = batchId;
                    index.position = i;
                }
            }

            // The timestamp is saved even for a failed page; an empty cursor leaves the previously
            // saved cursor in place.
            this.manager.lastTimestamp = page.timestamp;
            this.manager.prefs.preferences.edit().putLong("ts", page.timestamp).apply();
            if (!TextUtils.isEmpty(page.cursor)) {
                this.manager.prefs.preferences.edit().putString("cursor", page.cursor).apply();
            }

            adItems = FeedManager.addLoadMoreItems(this.manager, this.refreshType, page);
            // minId moves only on success, so after a failed page the next load more asks for the
            // same range again.
            if (page.isSuccess()) {
                this.manager.minId = page.minId;
                this.manager.prefs.preferences.edit().putLong("minId", page.minId).apply();
            }

            if (items != null && !items.isEmpty()) {
                // Saved only when the page had items; saving also empties the stored feedback ids.
                ThreadPools.execute(new SaveLastPageTask(this.manager, page.pageJson));
            }
        }

        // Synced before the ad loop and the callback, so both work on a list that already includes
        // the appended page.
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
                    // slot is taken. Either way the slot is removed from the pool before use, so
                    // another item in this loop cannot get it.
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
                        // Reached only when nothing matched and the pool was empty.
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
