/*
 * Callback for recommended groups. On success it hides the loading and error views, stores the
 * groups in the list model and redraws. On failure it ends the refresh and shows the error state.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.List;

final class RecommendGroupCallback implements PaymentBaseItem.PaymentCallback {
    final FollowTabFragment fragment;

    RecommendGroupCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        List<FollowGroup> list = (List) object;
        new StringBuilder("getRecommendGroupList() onSuccess size=").append(list.size());
        FollowTabFragment.hideLoadingView(this.fragment);
        FollowTabFragment.hideErrorView(this.fragment);
        // An empty list keeps the old recommendations, yet the views are still hidden and the list
        // redrawn.
        this.fragment.listModel.setRecommendItems(list);
        FollowTabFragment.refreshList(this.fragment);
        // Only a logged-out user's refresh is ended here; for a logged-in user this callback
        // leaves it open.
        if (!LoginHelper.isLoggedIn()) {
            this.fragment.recyclerView.refreshComplete();
        }
    }

    @Override
    public final void onFailure(String msg) {
        this.fragment.recyclerView.refreshComplete();
        this.fragment.showErrorState();
    }
}
