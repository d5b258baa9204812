/*
 * Click handler for the follow tab's login button that starts a login flow, tagged as coming from
 * the follow tab, only when no user is logged in; FollowLoginCallback then reloads the list on
 * success.
 */
package com.cyvolio.downloadprovider.publiser.campaign;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;

final class LoginClickListener implements View.OnClickListener {

    final TopicsFragment fragment;

    LoginClickListener(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean isLogin = LoginHelper.isLogin();
        if (!isLogin) {
            fragment.loginHelper.startLogin(fragment.getContext(), new FollowLoginCallback(fragment),
                    LoginFrom.FOLLOW_TAB, null);
        }
    }
}
