/*
 * Resumes a follow-all tap after the login flow finishes. On a zero error code it recomputes which
 * shown items of the listener's group are still unfollowed. If any remain, it disables the group
 * view and follows them in one batch, reporting to FollowAllPaymentCallback. The steps mirror the
 * logged-in branch of FollowAllClickListener, so a change to one belongs in both.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

import java.util.ArrayList;
import java.util.List;

final class FollowAllLoginCallback extends LoginResultCallback {
    final FollowAllClickListener listener;

    FollowAllLoginCallback(FollowAllClickListener followAllClickListener) {
        this.listener = followAllClickListener;
    }

    @Override
    public final void onResult(boolean success, int errorCode, Object obj) {
        // Only errorCode is checked and the success flag is ignored; any nonzero code drops the
        // follow without feedback here.
        if (errorCode == 0) {
            RecommendFollowGroupView recommendFollowGroupView = this.listener.groupView;
            FollowGroup followGroup = this.listener.group;
            // Recomputed after login rather than captured at tap time, so the list reflects follow
            // state at this moment.
            List<FollowItem> shownItems = followGroup.getShownItems();
            FollowManager2 manager = FollowManager2.getInstance();
            List<FollowItem> unfollowed = new ArrayList<>();
            for (FollowItem followItem : shownItems) {
                if (!manager.isFollowing(followItem.userId)) {
                    unfollowed.add(followItem);
                }
            }
            if (!unfollowed.isEmpty()) {
                List ids = new ArrayList();
                for (FollowItem followItem : unfollowed) {
                    ids.add(Long.valueOf(followItem.userId));
                }
                recommendFollowGroupView.disableAll();
                FollowManager2.getInstance().follow(unfollowed, new FollowAllPaymentCallback(recommendFollowGroupView, followGroup, ids));
            }
        }
    }
}
