/*
 * Runs a pull-to-refresh on the home list: it warns when offline, restarts the banner scroll,
 * resets paging, triggers the fragment's pull refresh and then checks the network and loads.
 */
package com.cyvolio.video.home.fragment;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.NetworkUtil;
import com.cyvolio.video.common.view.XLToast;
import com.cyvolio.zxpulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DebugConfig.getInstance();
        // With no network the toast is shown and the refresh spinner is closed, yet execution
        // continues to the steps below either way.
        if(!NetworkUtil.isNetworkAvailable(this.fragment.getContext())) {
            XLToast.showNoNetwork(this.fragment.getContext());
            this.fragment.refreshView.onRefreshComplete();
        }

        this.fragment.startBannerScroll();
        HomeFragment.resetPageIndex(this.fragment);
        HomeFragment.pullToRefresh(this.fragment);
        this.fragment.checkNetworkAndLoad();
    }
}
