package com.cyvolio.downloadprovider.download.privatespace;

import android.app.Activity;

import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

/** Continues to the requested password page once the login succeeds. */
final class PwdLoginCallback extends LoginResultCallback {
    final Activity activity;
    final PrivateSpacePwdMgrPresenter.PrivateSpacePwdState state;

    PwdLoginCallback(Activity activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onResult(boolean success, int errorCode, Object data) {
        if (success) {
            PrivateSpaceActivity.openPwdPage(activity, state);
        }
    }
}
