package com.cyvolio.downloadprovider.web.website.store;

import com.cyvolio.downloadprovider.web.website.CollectionSyncManager;

/**
 * Run when the network comes back: sends the favourites changed while offline to the cloud.
 */
public class CollectStoreTask implements Runnable {
    final CollectStore store;

    public CollectStoreTask(CollectStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        CollectionSyncManager.getInstance().syncNow();
    }
}
