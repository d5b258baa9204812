/*
 * Load-more and pull-refresh handler for the TopicsFragment recycler view; it issues the matching
 * request only when the network is available.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.xlui.recyclerview.XRecyclerView;

final class TopicsLoadingListener implements XRecyclerView.LoadingListener {

    final TopicsFragment fragment;

    TopicsLoadingListener(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // When offline, a toast is shown only while the fragment is visible, and load-more is
        // ended at once because no request will end it.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (fragment.isVisible()) {
                if (!NetworkUtil.isNetworkAvailable())
                    XLToast.showFallbackToast();
                else
                    XLToast.showToast("网络异常");
            }
            fragment.recyclerView.loadMoreComplete();
        }else if (fragment.type == 1) {
            // Only the follow tab loads further pages, using the current item count as the offset:
            // with 20 items loaded, the next request starts at 20.
            fragment.followManager.requestFollowTopics(fragment.uid, fragment.adapter.getItemCount(), new PagedTopicsLoadCallback(fragment));
        }
    }


    @Override
    public final void onRefresh() {
        if (NetworkUtil.isNetworkAvailable()) {
            if (fragment.type == 0) {
                fragment.loadHotTopics();
            } else {
                fragment.loadFollowTopics();
            }
        }
        // refreshComplete runs immediately, before any requested data arrives; the load callbacks
        // call it again when they finish.
        fragment.recyclerView.refreshComplete();
    }
}
