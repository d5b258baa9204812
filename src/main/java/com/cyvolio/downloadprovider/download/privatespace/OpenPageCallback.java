package com.cyvolio.downloadprovider.download.privatespace;

import android.app.Activity;

import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;
import com.cyvolio.downloadprovider.download.privatespace.ui.PrivateSpaceTipDialog;

/** The user agreed to re-verify: the phone verification page opens (after a login if needed). */
final class OpenPageCallback implements PrivateSpaceTipDialog.OnTipResultListener {
    final Activity activity;

    OpenPageCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            PrivateSpaceActivity.loginThenOpenPwdPage(activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState.PS_PWD_VERIFY_MOBILE);
        }
    }
}
