/*
 * Login-result callback for MemberActionView that registers the view's login-state listener with
 * LoginHelper only on success; MemberActionLoginCallback later unregisters that same listener.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class MemberActionLoginListener extends LoginResultCallback {
    final MemberActionView actionView;

    MemberActionLoginListener(MemberActionView view) {
        super();
        actionView = view;
    }

    @Override
    public final void onResult(boolean success, int result, Object msg) {
        if (success) {
            LoginHelper.getInstance().registerListener(actionView.loginStateListener);
        }
    }
}
