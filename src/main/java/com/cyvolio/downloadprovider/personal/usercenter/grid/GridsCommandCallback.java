/*
 * Handles the result of the command that loads grid items from the database. If server grids have
 * not arrived yet and the result is a successful, non-empty list, mGrids is replaced with the
 * padded list and success is signalled; otherwise failure is signalled.
 */
package com.cyvolio.downloadprovider.personal.usercenter.grid;

import com.cyvolio.common.concurrent.ResultCallback;
import com.cyvolio.common.concurrent.XLCommandResult;
import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.List;

public final class GridsCommandCallback implements ResultCallback<List<GridItem>> {
    final UserGridManager manager;
    final ModelCache.ModelCallback callback;

    public GridsCommandCallback(UserGridManager userGridManager, ModelCache.ModelCallback modelCallback) {
        this.manager = userGridManager;
        this.callback = modelCallback;
    }

    @Override
    public final void onResult(XLCommandResult<List<GridItem>> xLCommandResult) {
        // Once server grids have been received, the cached result is ignored and failure is
        // reported, so mGrids keeps the server data.
        if (!this.manager.modelDynamicCacheLoaded) {
            List<GridItem> list;
            // A failed command and an empty list are both treated as no data, and both end in
            // onFailure.
            if (xLCommandResult.isSuccessful() && !CollectionUtils.isEmpty(xLCommandResult.data)) {
                list = xLCommandResult.data;
            } else {
                list = null;
            }
            if (!CollectionUtils.isEmpty(list)) {
                this.manager.mGrids.clear();
                // padGrids appends empty items to the command's own data list before it is copied
                // into mGrids.
                this.manager.mGrids.addAll(UserGridManager.padGrids(list));
                this.callback.onSuccess();
                return;
            }
            this.callback.onFailure();
            return;
        }
        String tag = UserGridManager.TAG;
        this.callback.onFailure();
    }
}
