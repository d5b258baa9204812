/*
 * Handles a tap on the user info area: it starts the login flow from the pay page when nobody is
 * logged in and does nothing otherwise.
 */
package com.cyvolio.downloadprovider.member.payment.new_style;

import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.paycenter.PayCenterHelper;

final class PayUserInfoClickListener implements View.OnClickListener {
    final PayUserInfoView userInfoView;

    PayUserInfoClickListener(PayUserInfoView payUserInfoView) {
        this.userInfoView = payUserInfoView;
    }

    @Override
    public final void onClick(View view) {
        // The pay center helper is initialised before the login state is queried.
        PayCenterHelper.Holder.init();
        // A logged-in user's tap does nothing.
        if (!LoginHelper.getInstance().isLoggedIn()) {
            LoginHelper.getInstance().startLogin(this.userInfoView.getContext(), null, LoginFrom.PAY_PAGE, null);
        }
    }
}
