/*
 * Callback for recommended feeds. A non-empty result replaces the feed rows with the
 * recommendations, sets list state 4 and redraws. Whatever the result, it then asks for more
 * feeds; a failure does nothing.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowFeed;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

import java.util.List;

final class FollowRecommendCallback implements PaymentBaseItem.PaymentCallback {
    final FollowTabFragment fragment;

    FollowRecommendCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onSuccess(Object object) {
        List<FollowFeed> recommendFeeds = (List) object;
        if (recommendFeeds != null && recommendFeeds.size() > 0) {
            FollowTabFragment.prepareRecommendFeeds(this.fragment);
            this.fragment.listModel.clearFeeds();
            this.fragment.listModel.appendItems(recommendFeeds);
            FollowTabFragment.setListState(this.fragment, 4);
            FollowTabFragment.refreshList(this.fragment);
        }
        // Runs even for a null or empty result, so load-more starts either way.
        FollowTabFragment.loadMoreFeeds(this.fragment);
    }

    @Override
    public final void onFailure(String msg) {
    }
}
