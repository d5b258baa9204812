package com.cyvolio.downloadprovider.download.privatespace;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdManager;
import com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdMgrPresenter;

/** Cancels the password when one is set; otherwise shows the tip that leads to setting one. */
final class RightTitleClickListener implements View.OnClickListener {
    final PrivateSpaceActivity activity;

    RightTitleClickListener(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean hasPwd = PrivateSpacePwdManager.getInstance().hasPassword();
        StatEvent event = PrivateSpaceStatistics.create("private_space_page_click", false);
        event.add("clickid", hasPwd ? "cancel_pwd" : "set_pwd");
        StatReporter.report(event);
        if (hasPwd) {
            PrivateSpaceActivity.loginThenOpenPwdPage(activity, PrivateSpacePwdMgrPresenter.PrivateSpacePwdState.PS_PWD_CANCEL);
        } else {
            PrivateSpaceActivity.showTipDialog(activity);
        }
    }
}
