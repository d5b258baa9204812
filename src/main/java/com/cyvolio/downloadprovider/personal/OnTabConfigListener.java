/*
 * Receives the fixed tab-config grid models that onCreate requests; when they load and the adapter
 * exists, it posts a RefreshRunnable to the main looper, without reading the list itself, and it
 * ignores failures.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.personal.usercenter.grid.GridItem;
import com.cyvolio.downloadprovider.personal.usercenter.data2.ModelCache;

import java.util.List;

final class OnTabConfigListener implements ModelCache.ModelListener {
    final UserCenterFragment fragment;

    OnTabConfigListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onModelsLoaded(List<GridItem> list) {
        if (fragment.adapter != null) {
            fragment.mainHandler.post(new RefreshRunnable(fragment));
        }
    }
}
