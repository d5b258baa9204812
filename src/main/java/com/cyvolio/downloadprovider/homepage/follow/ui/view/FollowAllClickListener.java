/*
 * Handles a tap on a recommendation group's follow-all button. A logged-out user is sent to login
 * with a FollowAllLoginCallback, which repeats the batch follow once login succeeds. A logged-in
 * user at once follows every shown item not yet followed. The batch result goes to
 * FollowAllPaymentCallback, which carries the group view, the group and the collected user ids.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui.view;

import android.view.View;

import com.cyvolio.downloadprovider.homepage.follow.FollowManager2;
import com.cyvolio.downloadprovider.homepage.follow.FollowReporter;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowGroup;
import com.cyvolio.downloadprovider.homepage.follow.model.FollowItem;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

import java.util.ArrayList;
import java.util.List;

final class FollowAllClickListener implements View.OnClickListener {
    final FollowGroup group;
    final RecommendFollowGroupView groupView;

    FollowAllClickListener(RecommendFollowGroupView recommendFollowGroupView, FollowGroup followGroup) {
        this.groupView = recommendFollowGroupView;
        this.group = followGroup;
    }

    @Override
    public final void onClick(View view) {
        if (!LoginHelper.isLoggedIn()) {
            // The skip_login event is reported only when the group view was built for the
            // REC_FOLLOW source.
            if (this.groupView.from == ViewHolder.From.REC_FOLLOW) {
                FollowReporter.reportFollow(null, false, "skip_login", "");
            }
            LoginHelper.getInstance().startLogin(view.getContext(), new FollowAllLoginCallback(this), LoginFrom.FOLLOW_TAB, null);
            return;
        }
        RecommendFollowGroupView recommendFollowGroupView = this.groupView;
        FollowGroup followGroup = this.group;
        // Keeps only the shown items the manager does not already follow; e.g. four shown with one
        // followed yields three.
        List<FollowItem> shownItems = followGroup.getShownItems();
        FollowManager2 manager = FollowManager2.getInstance();
        List<FollowItem> unfollowed = new ArrayList<>();
        for (FollowItem followItem : shownItems) {
            if (!manager.isFollowing(followItem.userId)) {
                unfollowed.add(followItem);
            }
        }
        // When every shown item is already followed, no request is sent and the button and slots
        // are left untouched.
        if (!unfollowed.isEmpty()) {
            List ids = new ArrayList();
            for (FollowItem followItem : unfollowed) {
                ids.add(Long.valueOf(followItem.userId));
            }
            // Marks the button and all slots as followed before the request returns; the payment
            // callback rebinds the group afterwards to restore the actual follow state.
            recommendFollowGroupView.disableAll();
            FollowManager2.getInstance().follow(unfollowed, new FollowAllPaymentCallback(recommendFollowGroupView, followGroup, ids));
        }
    }
}
