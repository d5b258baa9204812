/*
 * Network error handler for the event config request, which only reports failure to the callback
 * and leaves the manager's configs and modelsLoaded flag as they were.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

public final class DynamicConfigErrorListener implements Response.ErrorListener {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public DynamicConfigErrorListener(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onFailure();
    }
}
