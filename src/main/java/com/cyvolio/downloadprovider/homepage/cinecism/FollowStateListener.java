/*
 * Mirrors follow changes reported elsewhere onto the detail's author. When the change list
 * contains the author's uid, it passes the opposite of the callback flag to updateFollowState.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

final class FollowStateListener implements FollowCallback {
    final CinecismDetailActivity activity;

    FollowStateListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onFollowChanged(boolean z, List<String> list) {
        if (this.activity.userInfo == null) {
            return;
        }
        // A null or empty list carries no uids to match, so the change is ignored. The same holds
        // before the user info has loaded.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.contains(this.activity.userInfo.getUid())) {
            if (z) {
                CinecismDetailActivity.updateFollowState(this.activity, false);
            } else {
                CinecismDetailActivity.updateFollowState(this.activity, true);
            }
        }
    }
}
