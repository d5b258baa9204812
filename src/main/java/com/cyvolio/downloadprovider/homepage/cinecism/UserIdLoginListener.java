/*
 * After a login status check reports the user as authed, runs the activity's login-success
 * handling, then passes the logged-in user id to the page through a JavaScript call. Results that
 * are not authed are ignored.
 */
package com.cyvolio.downloadprovider.homepage.cinecism;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginStatusListener;
import com.cyvolio.downloadprovider.web.base.core.CustomWebView;

final class UserIdLoginListener extends LoginStatusListener {
    final CinecismDetailActivity activity;

    UserIdLoginListener(CinecismDetailActivity cinecismDetailActivity) {
        this.activity = cinecismDetailActivity;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isAuthed) {
            CinecismDetailActivity.onLoginSuccess(this.activity);
            // The page is told only when the web view exists, but the login-success handling above
            // runs either way.
            if (this.activity.webView != null) {
                CustomWebView webView = this.activity.webView;
                LoginHelper.getInstance();
                webView.loadPage("javascript:window.get_userid(" + LoginHelper.getUserId() + ")");
            }
        }
    }
}
