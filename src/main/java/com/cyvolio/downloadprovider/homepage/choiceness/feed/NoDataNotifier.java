/*
 * Posted by CacheLoadTask when the saved page did not parse or held no items; it hands null to the
 * callback.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

final class NoDataNotifier implements Runnable {
    final FeedManager.CacheLoadTask task;

    NoDataNotifier(FeedManager.CacheLoadTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.callback.onResult(null);
    }
}
