/*
 * Runs a delayed topic search by copying the activity's current query into the topic loader's
 * keyword and then telling the loader its content changed.
 */
package com.cyvolio.downloadprovider.vod.recordpublish;

final class DelayedSearchRunnable implements Runnable {
    final SearchTextWatcher watcher;

    DelayedSearchRunnable(SearchTextWatcher searchTextWatcher) {
        this.watcher = searchTextWatcher;
    }

    @Override
    public final void run() {
        this.watcher.activity.topicLoader.keyword = this.watcher.activity.currentQuery;
        this.watcher.activity.topicLoader.onContentChanged();
    }
}
