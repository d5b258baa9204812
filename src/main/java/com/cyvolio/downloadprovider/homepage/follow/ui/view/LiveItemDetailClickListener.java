/*
 * Click handler that opens the user page for the item captured at construction through the live
 * view's openUserPage, using the tapped view's context to start it.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;

final class LiveItemDetailClickListener implements View.OnClickListener {
    final FollowItem item;
    final RecommendFollowLiveView liveView;

    LiveItemDetailClickListener(RecommendFollowLiveView recommendFollowLiveView, FollowItem followItem) {
        this.liveView = recommendFollowLiveView;
        this.item = followItem;
    }

    @Override
    public final void onClick(View view) {
        this.liveView.openUserPage(view.getContext(), this.item);
    }
}
