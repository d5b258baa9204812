/*
 * Action callback that redraws the fragment's list through its refresh view when the action
 * completes; a failure is ignored and leaves the list as it was.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

final class FollowDetailCallback implements PaymentBaseItem.ActionCallback {
    final FollowTabFragment fragment;

    FollowDetailCallback(FollowTabFragment followTabFragment) {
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
