/*
 * Network error handler for the fixed grids request, which only calls the listener's onFailed and
 * changes no manager state.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

public final class FixedGridsErrorListener implements Response.ErrorListener {
    final UserGridManager manager;
    final ModelCache.ModelListener listener;

    public FixedGridsErrorListener(UserGridManager userGridManager, ModelCache.ModelListener modelListener) {
        this.manager = userGridManager;
        this.listener = modelListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        String tag = UserGridManager.TAG;
        StringBuilder stringBuilder = new StringBuilder("loadServerFixedGrids onErrorResponse = ");
        stringBuilder.append(volleyError.toString());
        this.listener.onFailed();
    }
}
