/*
 * Runnable whose run does nothing; the callback it holds is never invoked, so posting it leaves
 * the ListCallback untouched.
 */
package com.cyvolio.downloadprovider.web.website.store;

final class NoopTask implements Runnable {
    final           com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback
                                                              callback;

    NoopTask(final com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}
