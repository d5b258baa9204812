/*
 * Handles the home card-list response; success and failure both report step 1 through
 * markLoaded(1). Only a non-empty category list replaces cardList and rebuilds the adapter.
 * loadData runs once the banner bit is also set and no request is running.
 */
package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.modle.net.ResponseCallback;
import com.cyvolio.video.home.modle.bean.HotListResp;

final class HotListCallback implements ResponseCallback {
    final HomeFragment fragment;

    HotListCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onFailure(int code) {
        fragment.markLoaded(1);
        if ((fragment.loadState & 1) == 1
                && (fragment.loadState & 2) == 2
                && !fragment.requesting) {
            fragment.loadData();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        HotListResp resp = (HotListResp) o;
        fragment.markLoaded(1);
        // A null or empty response keeps the cards already shown.
        if (resp != null && resp.getHomeCategory() != null
                && resp.getHomeCategory().size() > 0) {
            fragment.cardList = resp.getHomeCategory();
            fragment.rebuildAdapter();
        }
        // bit 1: card list finished, bit 2: banners finished
        if ((fragment.loadState & 1) == 1
                && (fragment.loadState & 2) == 2
                && !fragment.requesting) {
            fragment.loadData();
        }
    }
}
