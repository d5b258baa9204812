/*
 * Keeps one recommended user's follow button in step with follow changes reported elsewhere: when
 * the changed id list contains the view's user id, it shows the unfollowed state if the flag says
 * so and the followed state otherwise.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

final class FollowStateListener implements FollowCallback {
    final RecommendFollowBaseView view;

    FollowStateListener(RecommendFollowBaseView recommendFollowBaseView) {
        this.view = recommendFollowBaseView;
    }

    @Override
    public final void onFollowChanged(boolean unfollowed, List<String> list) {
        // Ids arrive as strings, so the long user id is converted before the lookup; a null item
        // or a null or empty list is ignored.
        if (this.view.followItem != null && list != null && !list.isEmpty() && list.contains(String.valueOf(this.view.followItem.userId))) {
            if (unfollowed) {
                this.view.showUnfollowedState();
            } else {
                this.view.showFollowedState();
            }
        }
    }
}
