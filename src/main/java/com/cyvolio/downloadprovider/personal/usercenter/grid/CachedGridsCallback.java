/*
 * Receives the result of the database query for event configs. On success it replaces the
 * manager's mModelConfigs with the loaded list and signals success; on failure it only signals
 * failure.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;
import com.cyvolio.downloadprovider.personal.usercenter.data2.MainThreadPoster;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.List;

public final class CachedGridsCallback implements MainThreadPoster.DbQueryListener {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public CachedGridsCallback(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onLoaded(List<EventsItemVO> list) {
        // Clearing before addAll leaves the list holding exactly the query result; an empty result
        // leaves it empty and still counts as success.
        this.manager.mModelConfigs.clear();
        this.manager.mModelConfigs.addAll(list);
        this.callback.onSuccess();
    }

    @Override
    public final void onFailed() {
        this.callback.onFailure();
    }
}
