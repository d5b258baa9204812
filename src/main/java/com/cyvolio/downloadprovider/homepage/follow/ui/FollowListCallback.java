/*
 * Result callback for a load-more page of follow feeds. It sets the fragment's list state from the
 * has-more flag, ends the recycler view's load-more indicator, then appends and redraws any
 * returned feeds. On failure it only ends the indicator, keeping the current list.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.List;

final class FollowListCallback implements PaymentBaseItem.PaymentResultCallback {
    final FollowTabFragment fragment;

    FollowListCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onSuccess(Object list, Object hasMore) {
        List<FollowFeed> data = (List) list;
        // State 4 when more pages remain, 5 when this page was the last.
        if (((Boolean) hasMore).booleanValue()) {
            FollowTabFragment.setListState(this.fragment, 4);
        } else {
            FollowTabFragment.setListState(this.fragment, 5);
        }
        // Runs before the size check so an empty page still closes the load-more indicator.
        this.fragment.recyclerView.loadMoreComplete();
        if (data.size() > 0) {
            this.fragment.listModel.appendItems(data);
            this.fragment.refreshView.refreshItems();
        }
    }

    @Override
    public final void onFailure(String msg) {
        this.fragment.recyclerView.loadMoreComplete();
    }
}
