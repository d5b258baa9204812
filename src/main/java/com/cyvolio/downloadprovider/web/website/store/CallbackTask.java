/*
 * Delivers a list of CollectionDeleteVO records to a CollectStore.ListCallback when run;
 * QueryDeleteVoTask posts it to the main thread, so onResult runs there. The list is null when the
 * query threw, so callbacks must handle null.
 */
package com.cyvolio.downloadprovider.web.website.store;

import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;

import java.util.List;

final class CallbackTask implements Runnable {
    final           com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback
                                                              callback;
    final List<CollectionDeleteVO> list;

    CallbackTask(final com.cyvolio.downloadprovider.web.website.store.CollectStore.ListCallback callback, final List<CollectionDeleteVO> list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        callback.onResult(list);
    }
}
