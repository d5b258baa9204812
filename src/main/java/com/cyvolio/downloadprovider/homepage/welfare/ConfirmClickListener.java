/*
 * Handles a tap on the welfare dialog's confirm button. A user who is logged in and whose bind
 * state for 21 is not -1 claims the gift at once; anyone else is sent to login first.
 * NewcomerLoginCallback reads this listener's dialog field back after login, so the claim later
 * runs on the same dialog.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.personal.user.account.AccountBindManager;

final class ConfirmClickListener implements View.OnClickListener {
    final WelfareDialog dialog;

    ConfirmClickListener(WelfareDialog welfareDialog){
        dialog = welfareDialog;
    }

    @Override
    public final void onClick(View v) {
        boolean isLogin = LoginHelper.isLoggedIn();
        // This is the same check WelfareDialog.onCreate uses to pick the button label, so the
        // label and the action agree.
        int bindState = AccountBindManager.getInstance().getBindState(21);
        if (isLogin && bindState != -1) {
            //已经登陆并且绑定了微信
            WelfareDialog.receiveWelfare(dialog);
            DownloadReporter.reportClick("other", "award_newuser", "active_now");
        } else {
            //唤起微信登陆
            LoginHelper.getInstance().startLogin(LoginFrom.AWARD_NEWUSER.toString(),"award_newuser", new NewcomerLoginCallback(this));
            com.cyvolio.downloadprovider.member.register.RegisterReporter.reportLoginClick("wechat", "award_newuser");
            DownloadReporter.reportClick("other", "award_newuser", "wx_login");
        }
    }
}
