/*
 * Network error handler for the dynamic grids request. It reports failure to the callback and
 * leaves mGrids and modelDynamicCacheLoaded unchanged.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

public final class DynamicGridsErrorListener implements Response.ErrorListener {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public DynamicGridsErrorListener(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = UserGridManager.TAG;
        StringBuilder stringBuilder = new StringBuilder("loadServerDynamicGrids onErrorResponse = ");
        stringBuilder.append(volleyError.toString());
        this.callback.onFailure();
    }
}
