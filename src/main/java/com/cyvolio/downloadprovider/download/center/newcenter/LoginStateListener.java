/*
 * Login result callback for the download center. On success it compares the current VIP state with
 * the one cached on the fragment and stores the new state as the baseline for the next result;
 * failed results change nothing.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter;

final  class LoginStateListener implements BoolIntListener {
    final DLCenterActivityFragment fragment;

    LoginStateListener(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result, int what) {
        if (result) {
            PaymentReporter.PayCenterHelper.getChecker();
            // Refresh the header only when the VIP state has changed since the last login result
            if (PaymentChecker.getVipState() != this.fragment.vipState) {
                this.fragment.updateHeaderState();
            }
            DLCenterActivityFragment fragment = this.fragment;
            PaymentReporter.PayCenterHelper.getChecker();
            fragment.vipState = PaymentChecker.getVipState();
        }
    }
}
