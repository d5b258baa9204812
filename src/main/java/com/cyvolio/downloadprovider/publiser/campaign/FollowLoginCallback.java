/*
 * Login result handler for the follow tab: after a successful login it hides the login prompt and
 * loads the user's followed topics; a failed login leaves the prompt showing.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class FollowLoginCallback extends LoginResultCallback {

    final TopicsFragment fragment;

    FollowLoginCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean isSuccess, int reason, Object data) {
        if (isSuccess) {
            fragment.loginWarnView.setVisibility(View.GONE);
            fragment.loadFollowTopics();
        }
    }
}
