/*
 * Handles the banner request result for HomeFragment. Success and failure both report the banner
 * step through markLoaded(2). Then loadData runs only once bits 1 and 2 of loadState are both set
 * and no request is in flight.
 */
package com.cyvolio.video.home.fragment;

import com.cyvolio.video.common.modle.net.ResponseCallback;
import com.cyvolio.video.home.modle.bean.BannerResp;

final class BannerCallback implements ResponseCallback {
    final HomeFragment fragment;

    BannerCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onFailure(int code) {
        fragment.markLoaded(2);
        if ((fragment.loadState & 1) == 1
                && (fragment.loadState & 2) == 2
                && !fragment.requesting) {
            fragment.loadData();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        BannerResp resp = (BannerResp) o;
        fragment.markLoaded(2);
        // An empty or missing banner list leaves the previous bannerList and adapter untouched.
        if (resp != null && resp.getData() != null && resp.getData().size() > 0) {
            fragment.bannerList = resp.getData();
            fragment.rebuildAdapter();
        }
        if ((fragment.loadState & 1) == 1
                && (fragment.loadState & 2) == 2
                && !fragment.requesting) {
            fragment.loadData();
        }
    }
}
