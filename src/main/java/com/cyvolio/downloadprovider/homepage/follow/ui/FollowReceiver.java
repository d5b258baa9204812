/*
 * Broadcast receiver that keeps the follow tab in step with account and follow events. It does
 * nothing until the fragment has both a follow manager and a content view. A login sets list state
 * 2, redraws, copies the login state into the manager and starts a refresh. A logout clears follow
 * data, scrolls to the top, sets state 1, resets follow state and redraws. Any of the four follow
 * or unfollow actions reloads feeds, but only while logged in.
 */
package com.cyvolio.downloadprovider.homepage.follow.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class FollowReceiver extends BroadcastReceiver {
    final FollowTabFragment fragment;

    FollowReceiver(FollowTabFragment followTabFragment) {
        this.fragment = followTabFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (this.fragment.followManager != null && this.fragment.contentView != null) {
            String action = intent.getAction();
            if ("new_user_login_success".equals(action)) {
                FollowTabFragment.setListState(this.fragment, 2);
                FollowTabFragment.refreshList(this.fragment);
                this.fragment.followManager.loginState = this.fragment.followManager.loginInfo.getState();
                this.fragment.recyclerView.refresh();
            } else if ("user_logout".equals(action)) {
                this.fragment.followManager.clearFollowData();
                this.fragment.recyclerView.smoothScrollToPosition(0);
                FollowTabFragment.setListState(this.fragment, 1);
                this.fragment.resetFollowState();
                FollowTabFragment.refreshList(this.fragment);
            } else if ("new_follow".equals(action) || "cancel_follow".equals(action) || "cancel_topic_follow".equals(action) || "new_topic_follow".equals(action)) {
                if (LoginHelper.isLoggedIn()) {
                    this.fragment.loadFollowFeeds();
                }
            }
        }
    }
}
