/*
 * Loads every CollectionDeleteVO row and hands the list to a ListCallback on the main thread
 * through CallbackTask. CollectStore.queryDeleteVos runs it on the read executor.
 */
package com.cyvolio.downloadprovider.web.website.store;

import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.database.manager.DatabaseManager;

import java.util.List;

final class QueryDeleteVoTask implements Runnable {
    final           com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback
                                                              callback;

    QueryDeleteVoTask(final com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<CollectionDeleteVO> list;
        try {
            // When the query throws, the list becomes null and the callback still runs once,
            // through the CallbackTask posted below, receiving null.
            list = DatabaseManager.getInstance().getDaoSession().getCollectionDeleteVODao().queryBuilder().list();
        } catch (Exception e) {
            new StringBuilder("onInsertDeleteCollection, ").append(e.getMessage());
            CollectStore.postToMain(new NoopTask(callback));
            list = null;
        }
        CollectStore.postToMain(new CallbackTask(callback, list));
    }
}
