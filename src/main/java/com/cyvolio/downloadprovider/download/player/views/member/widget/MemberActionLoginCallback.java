/*
 * On a successful login, removes the MemberActionView's login-state listener from LoginHelper and,
 * unless the user is already super-VIP or VIP, opens the member action for the view's task; a
 * failed result does nothing.
 */
package com.cyvolio.downloadprovider.download.player.views.member.widget;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

/**
 * 登录回调
 */
final class MemberActionLoginCallback implements BoolIntListener {
    final MemberActionView actionView;

    MemberActionLoginCallback(MemberActionView view) {
        actionView = view;
    }

    @Override
    public final void onResult(boolean success, int result) {
        if (success) {
            LoginHelper.getInstance().unregisterListener(actionView.loginStateListener);
            if (PaymentChecker.isSuperVip() || PaymentChecker.isVip()) {
                return;
            }
            MemberActionView view = actionView;
            // The second argument is true only when the view's current text exactly equals the
            // fixed label string; any other text passes false.
            view.openMemberAction(view.getTaskInfo(), TextUtils.equals("\u8d85\u7ea7\u8bd5\u7528", actionView.getText().toString()));
        }
    }
}
