/*
 * Login-result callback that opens the payment screen once login reports request code 0. It uses
 * the activity and pay origin captured at construction.
 */
package com.cyvolio.downloadprovider.kuainiao;

import android.app.Activity;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;

public final class KuaiNiaoPayCallback extends LoginResultCallback {
    final Activity activity;
    final PayFrom payFrom;

    public KuaiNiaoPayCallback(Activity activity, PayFrom payFrom) {
        this.activity = activity;
        this.payFrom = payFrom;
    }

    @Override
    public final void onResult(boolean result, int requestCode, Object extra) {
        // Any other request code does nothing, whatever the result flag; the extra argument is
        // never read.
        if (requestCode == 0) {
            KuaiNiaoPayLauncher.start(this.activity, this.payFrom);
        }
    }
}
