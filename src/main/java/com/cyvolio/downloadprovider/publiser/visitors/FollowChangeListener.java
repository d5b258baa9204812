/*
 * Redraws the whole visitor list on any follow change, ignoring the flag and key list it is
 * passed; VisitActivity adds it in onCreate and removes it in onDestroy.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

final class FollowChangeListener implements FollowCallback {
    final VisitActivity activity;

    FollowChangeListener(VisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFollowChanged(boolean isFollow, List<String> videoKeyList) {
        activity.adapter.notifyDataSetChanged();
    }
}
