package com.cyvolio.downloadprovider.homepage.choiceness.feed;

import com.cyvolio.downloadprovider.homepage.choiceness.feed.model.ChoicenessFeedItem;

import java.util.List;

/**
 * Hands the cached items, already filtered, to the cache load's callback on the main thread and makes
 * them the manager's current items.
 */
final class CachedItemsNotifier implements Runnable {
    final FeedManager.CacheLoadTask task;
    final List<ChoicenessFeedItem> items;

    CachedItemsNotifier(FeedManager.CacheLoadTask task, List<ChoicenessFeedItem> items) {
        this.task = task;
        this.items = items;
    }

    @Override
    public final void run() {
        FeedManager manager = FeedManager.getInstance();
        FeedManager.addCachedItems(manager, this.items);
        manager.syncItems();
        this.task.callback.onResult(this.items);
    }
}
