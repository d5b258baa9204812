package com.cyvolio.downloadprovider.personal.user.account.address.ui;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.callback.LoginCompletedObserver;

/**
 * Waits for a sign-in when the place could not be located (no network, sign-in or permission);
 * once signed in it stops waiting, and the next resume of the screen locates again.
 */
final class ProvinceLoginFallback implements LoginCompletedObserver {
    final UserRegionSelectProvinceActivity activity;

    ProvinceLoginFallback(UserRegionSelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginCompleted(boolean success, int errorCode) {
        if (success && UserRegionSelectProvinceActivity.markLoginDone(this.activity)) {
            LoginHelper.getInstance().removeLoginCallback(this);
        }
    }
}
