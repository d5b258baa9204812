/*
 * When a login started by ActionClickListener reports success, registers the button's
 * loginListener with LoginHelper so its action can run once login status arrives.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginCallbackForAction extends LoginResultCallback {

    final TeamSpeedActionView view;

    LoginCallbackForAction(TeamSpeedActionView view) {
        this.view = view;
    }

    @Override
    public final void onResult(boolean code, int what, Object obj) {
        if (code) LoginHelper.getInstance().addLoginListener(view.loginListener);
    }
}
