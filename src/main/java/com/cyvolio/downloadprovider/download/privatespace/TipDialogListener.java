package com.cyvolio.downloadprovider.download.privatespace;

import android.app.Activity;

import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;
import com.cyvolio.downloadprovider.download.privatespace.ui.PrivateSpaceTipDialog;

/** Accepting the tip starts setting a password. */
final class TipDialogListener implements PrivateSpaceTipDialog.OnTipResultListener {
    final Activity activity;

    TipDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirm) {
        if (confirm) {
            PrivateSpaceActivity.loginThenOpenPwdPage(activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState.PS_PWD_FIRST_ENTER);
        }
    }
}
