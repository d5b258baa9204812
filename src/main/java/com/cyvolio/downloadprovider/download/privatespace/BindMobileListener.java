package com.cyvolio.downloadprovider.download.privatespace;

import android.app.Activity;

import com.cyvolio.downloadprovider.download.privatespace.password.BindMobileDialog;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrActivity;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;

/** Once a phone is bound the password page opens in the state asked for before binding. */
final class BindMobileListener implements BindMobileDialog.BindResultListener {
    final Activity activity;

    BindMobileListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindResult(boolean bindResult, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState type) {
        if (bindResult) {
            PrivateSpacePwdMgrActivity.start(activity, type, true);
        }
    }
}
