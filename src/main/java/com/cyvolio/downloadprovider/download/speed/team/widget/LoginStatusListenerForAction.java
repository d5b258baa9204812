/*
 * Runs a team-speed button's deferred action after login succeeds, unless the user is a VIP or an
 * expired VIP.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class LoginStatusListenerForAction implements BoolIntListener {

    final TeamSpeedActionView view;

    LoginStatusListenerForAction(TeamSpeedActionView view) {
        this.view = view;
    }

    @Override
    public final void onResult(boolean success, int errCode) {
        if (success) {
            // Removed before the VIP check, so the listener fires only once even when the action
            // is skipped.
            LoginHelper.getInstance().removeLoginListener(view.loginListener);
            if (PaymentChecker.isVip() || PaymentChecker.isVipExpired()) {
                return;
            }

            view.performAction();
        }
    }
}
