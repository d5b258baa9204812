/*
 * Posted by CacheLoadTask when no page has been saved; it hands null to the callback on the main
 * thread.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.feed;

final class NoCacheNotifier implements Runnable {
    final FeedManager.CacheLoadTask task;

    NoCacheNotifier(FeedManager.CacheLoadTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.callback.onResult(null);
    }
}
