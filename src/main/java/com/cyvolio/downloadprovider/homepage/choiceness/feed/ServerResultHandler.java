/*
 * Handles a server page fetched for one article item. On a successful, non-empty page whose first
 * item is a ChoicenessArticleItem, that item is marked fetched and offered to
 * ChoicenessAdManager.bindAd together with the original item. When the bind returns true, the
 * fetched item becomes both the current item and the server item. refreshAds runs at the end in
 * every case. The response must be non-null, since isSuccess is called on it directly.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.homepage.choiceness.data.item.ChoicenessArticleItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;
import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.FeedPage;

public final class ServerResultHandler implements Callback {
    final ChoicenessArticleItem item;
    final ChoicenessAdManager adManager;

    public ServerResultHandler(ChoicenessAdManager adManager, ChoicenessArticleItem item) {
        this.adManager = adManager;
        this.item = item;
    }

    @Override
    public final void onResponse(Object response) {
        FeedPage page = (FeedPage) response;
        // Only the first item is looked at; any others in the page are ignored.
        if (page.isSuccess() && !CollectionUtils.isEmpty(page.items)) {
            ChoicenessFeedItem first = (ChoicenessFeedItem) page.items.get(0);
            if (first instanceof ChoicenessArticleItem) {
                ChoicenessArticleItem articleItem = (ChoicenessArticleItem) first;
                articleItem.fetched = true;
                if (ChoicenessAdManager.bindAd(this.adManager, this.item, articleItem)) {
                    this.adManager.currentItem = first;
                    this.adManager.serverItem = first;
                }
            }
        }

        // Runs whether or not a bind happened, including after a failed or empty page.
        ChoicenessAdManager.refreshAds(adManager);
    }
}
