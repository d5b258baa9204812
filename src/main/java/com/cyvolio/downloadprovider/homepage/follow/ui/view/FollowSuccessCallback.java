/*
 * Binds a group, a slot index and that slot's item view so that, after a single follow succeeds,
 * fillItemSlot can put the next candidate that is neither followed nor already shown into the same
 * slot.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;

final class FollowSuccessCallback implements RecommendFollowBaseView.OnFollowSuccessListener {
    final FollowGroup group;
    /**
     * Position of the slot in shownItems and in the group view's itemViews array.
     */
    final int index;
    final RecommendFollowGroupView groupView;
    final RecommendFollowBaseView view;

    FollowSuccessCallback(RecommendFollowGroupView recommendFollowGroupView, RecommendFollowBaseView recommendFollowBaseView, FollowGroup followGroup, int i) {
        this.groupView = recommendFollowGroupView;
        this.view = recommendFollowBaseView;
        this.group = followGroup;
        this.index = i;
    }

    @Override
    public final void onFollowSuccess() {
        RecommendFollowGroupView.fillItemSlot(this.view, this.group, this.index);
    }
}
