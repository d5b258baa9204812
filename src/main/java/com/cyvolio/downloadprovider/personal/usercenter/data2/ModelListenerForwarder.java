/*
 * Listener wrapper that first stores a loaded model list into the cache's models field and then
 * forwards it, so later findModel calls search the same list the caller received. A failure
 * forwards only the failure signal and leaves models as it was.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;

import java.util.List;

public final class ModelListenerForwarder implements ModelCache.ModelListener {
    final ModelCache.ModelListener listener;
    final ModelCache cache;

    public ModelListenerForwarder(ModelCache modelCache, ModelCache.ModelListener modelListener) {
        this.cache = modelCache;
        this.listener = modelListener;
    }

    @Override
    public final void onModelsLoaded(List<GridItem> list) {
        String tag = ModelCache.TAG;
        // The list is stored before the callback so the listener can already query the cache from
        // inside onModelsLoaded; a null list clears the cached models.
        this.cache.models = list;
        // A null listener is allowed; the list is still cached.
        if (this.listener != null) {
            this.listener.onModelsLoaded(this.cache.models);
        }
    }

    @Override
    public final void onFailed() {
        String tag = ModelCache.TAG;
        if (this.listener != null) {
            this.listener.onFailed();
        }
    }
}
