/*
 * Action callback that redraws the fragment's list through its refresh view once the action
 * completes; failures are dropped without any change to the list.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class FollowLoadCallback implements PaymentBaseItem.ActionCallback {
    final FollowTabFragment fragment;

    FollowLoadCallback(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onFailure(String msg) {
    }

    @Override
    public final void onComplete() {
        this.fragment.refreshView.refreshItems();
    }
}
