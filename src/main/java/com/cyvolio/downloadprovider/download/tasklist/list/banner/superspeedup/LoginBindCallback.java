/*
 * Login result hook used when the trial button is tapped while logged out; after a successful
 * login it registers the banner's login-state listener, which may then start the speed-up.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginBindCallback extends LoginResultCallback {
    final SuperSpeedupTrialBanner banner;

    LoginBindCallback(SuperSpeedupTrialBanner banner) {
        super();
        this.banner = banner;
    }

    @Override
    public final void onResult(boolean success, int code, Object result) {
        if (success) {
            LoginHelper.getInstance().addLoginStateListener(this.banner.loginListener);
        }
    }
}
