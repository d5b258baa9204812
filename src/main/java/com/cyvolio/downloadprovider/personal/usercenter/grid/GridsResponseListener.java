/*
 * Parses the server's fixed grids array and passes the items to the listener. An empty parse
 * result is delivered as null instead of an empty list, and no manager state is changed here.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.List;

import org.json.JSONArray;

public final class GridsResponseListener implements Response.Listener {
    final UserGridManager manager;
    final ModelCache.ModelListener listener;

    public GridsResponseListener(UserGridManager userGridManager, ModelCache.ModelListener modelListener) {
        this.manager = userGridManager;
        this.listener = modelListener;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray jSONArray = (JSONArray) obj;
        String tag = UserGridManager.TAG;
        StringBuilder stringBuilder = new StringBuilder("loadServerFixedGrids onResponse = ");
        stringBuilder.append(jSONArray.toString());
        List<GridItem> grids = GridItem.parseList(jSONArray);
        if (grids.size() > 0) {
            this.listener.onModelsLoaded(grids);
        } else {
            this.listener.onModelsLoaded(null);
        }
    }
}
