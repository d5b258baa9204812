/*
 * Routes a trial button click by the button's current tag, which updateView set. The trial tag
 * starts a trial after login, the feedback tag opens the chat page, and the pay tag runs the
 * button's pay handler.
 */
package com.cyvolio.downloadprovider.download.freetrial.widget;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;
import com.cyvolio.downloadprovider.personal.usercenter.UserCenterHelper;
import com.cyvolio.downloadprovider.personal.usercenter.grid.UserGridManager;

final class TrailButtonClickListener implements View.OnClickListener {
    final BaseTrailActionButton button;

    TrailButtonClickListener(BaseTrailActionButton baseTrailActionButton) {
        this.button = baseTrailActionButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any other tag, including null, matches no branch and the click is ignored;
        // TextUtils.equals accepts null.
        String str = (String) button.getTag();
        if (TextUtils.equals("tag:speedup_trail", str)) {
            PaymentReporter.PayCenterHelper.reset();
            // When the user is not logged in, the trial is not started here. A login is launched
            // with TrailLoginCallback instead, and a null context skips even that.
            if (!LoginHelper.getInstance().isLoggedIn()) {
                if (button.getContext() != null) {
                    LoginHelper.getInstance().startLogin(button.getContext(), new TrailLoginCallback(button), LoginFrom.BASE_PAY, null);
                }
            } else {
                button.onTrailStart(button.taskInfo, button.control);
            }
        } else if (TextUtils.equals("tag:feed_back", str)) {
            UserCenterHelper.openWebPage(button.getContext(), UserGridManager.chatUrl, "SpeedupTry");
        } else if (TextUtils.equals("tag:goto_payment", str)) {
            button.onTrailClicked(button.taskInfo);
        }
    }
}
