/*
 * Keeps FollowBtnView's enabled state in step with follow changes reported for a list of user ids.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

final class FollowListCallback implements FollowCallback {
    final FollowBtnView followBtnView;

    FollowListCallback(FollowBtnView view) {
        followBtnView = view;
    }

    @Override
    public final void onFollowChanged(boolean canFollow, List<String> list) {
        if (this.followBtnView.userInfo == null) {
            return;
        }
        // A null or empty list, or one without this user's uid, leaves the button untouched. Ids
        // are compared with String.equals.
        if (list != null && !list.isEmpty() && list.contains(this.followBtnView.userInfo.getUid())) {
            // canFollow true enables the button, so it can be tapped to follow, and false disables
            // it as the followed state.
            if (canFollow) {
                this.followBtnView.setEnabled(true);
            } else {
                this.followBtnView.setEnabled(false);
            }

        }
    }
}
