/*
 * Click handler that passes the item captured at construction to the live view's onFollowClick,
 * ignoring which view was tapped.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;

final class LiveItemClickListener implements View.OnClickListener {
    final FollowItem item;
    final RecommendFollowLiveView liveView;

    LiveItemClickListener(RecommendFollowLiveView recommendFollowLiveView, FollowItem followItem) {
        this.liveView = recommendFollowLiveView;
        this.item = followItem;
    }

    @Override
    public final void onClick(View view) {
        this.liveView.onFollowClick(this.item);
    }
}
