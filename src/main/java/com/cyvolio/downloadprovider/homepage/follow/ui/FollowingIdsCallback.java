/*
 * Callback for the set of followed ids. With none, it ends the refresh, hides progress and checks
 * the empty view. It then sets state 2 and redraws when setup is pending, or reloads
 * recommendations when a reload is pending. With any ids it sets state 6, marks latest feeds as
 * not yet loaded in the cache, loads them and redraws. A failure ends the refresh and shows the
 * error state.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.Set;

final class FollowingIdsCallback implements PaymentBaseItem.PaymentCallback {
    final FollowTabFragment fragment;

    FollowingIdsCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        Set<String> followIds = (Set) object;
        new StringBuilder("getFollowingIdList() onSuccess size=").append(followIds.size());
        if (followIds.size() == 0) {
            this.fragment.recyclerView.refreshComplete();
            FollowTabFragment.hideProgress(this.fragment);
            FollowTabFragment.checkEmptyView(this.fragment);
            // pendingSetup wins over pendingReload when both are set; with neither, nothing more
            // happens.
            if (this.fragment.pendingSetup) {
                FollowTabFragment.setListState(this.fragment, 2);
                FollowTabFragment.refreshList(this.fragment);
                return;
            } else if (this.fragment.pendingReload) {
                FollowTabFragment.loadRecommendData(this.fragment);
                return;
            } else {
                return;
            }
        }
        FollowTabFragment.setListState(this.fragment, 6);
        FollowTabFragment.checkEmptyView(this.fragment);
        FollowTabFragment.hideProgress(this.fragment);
        // Written before loadLatestFeeds so the load starts from the not-loaded flag.
        this.fragment.cache.put("latest_feeds", Boolean.FALSE);
        FollowTabFragment.loadLatestFeeds(this.fragment);
        FollowTabFragment.refreshList(this.fragment);
    }

    @Override
    public final void onFailure(String msg) {
        this.fragment.recyclerView.refreshComplete();
        this.fragment.showErrorState();
    }
}
