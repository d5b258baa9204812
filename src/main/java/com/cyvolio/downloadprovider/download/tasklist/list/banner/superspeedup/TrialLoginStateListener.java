/*
 * Login-state listener that acts once: on success it unregisters itself, since the banner's
 * loginListener is this instance. It then starts the banner's speed-up unless a payment is pending
 * or being verified.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;

final class TrialLoginStateListener implements BoolIntListener {
    final SuperSpeedupTrialBanner banner;

    TrialLoginStateListener(SuperSpeedupTrialBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onResult(boolean success, int code) {
        if (success) {
            LoginHelper.getInstance().removeLoginStateListener(this.banner.loginListener);
            // The listener is already removed at this point, so a payment in progress cancels this
            // automatic start for good.
            if ((PaymentChecker.isPaymentPending()) || (PaymentChecker.isPaymentVerifying())){
                return;
            }
            this.banner.startSpeedUp();
        }
    }
}
