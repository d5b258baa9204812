/*
 * Handles the server's dynamic grids array. It parses it into grid items, marks dynamic data as
 * loaded, queues storing of the items, then replaces mGrids with the padded list and signals
 * success.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class DynamicGridsResponseListener implements Response.Listener {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public DynamicGridsResponseListener(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray jSONArray = (JSONArray) obj;
        String tag = UserGridManager.TAG;
        StringBuilder stringBuilder = new StringBuilder("loadServerDynamicGrids onResponse = ");
        stringBuilder.append(jSONArray.toString());
        List<GridItem> grids = GridItem.parseList(jSONArray);
        // Setting this flag makes GridsCommandCallback discard a database result that arrives
        // later, so the server data is not overwritten by the cache.
        this.manager.modelDynamicCacheLoaded = true;
        stringBuilder = new StringBuilder("handleDynamicGridRequestSuccess: ");
        stringBuilder.append(grids.toString());
        // A copy is handed to the save task because padGrids below appends empty items to grids in
        // place; without the copy those padding items would be stored too.
        ThreadPools.SerialExecutors.executeWrite(new SaveGridsRunnable(this.manager, new ArrayList<>(grids)));
        this.manager.mGrids.clear();
        this.manager.mGrids.addAll(UserGridManager.padGrids(grids));
        this.callback.onSuccess();
    }
}
