/*
 * Handles the result of checking the SMS code typed into the bind dialog. On success it makes a
 * second call through the dialog's SmsVerifier for the number captured at confirm time, and that
 * call's result decides whether the dialog closes.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.privatespace.sms.VerifyListener;

final class BindMobileCallback implements VerifyListener {
    final BindMobileDialog dialog;
    final String mobile;

    BindMobileCallback(BindMobileDialog dialog, String mobileNumber) {
        this.dialog = dialog;
        mobile = mobileNumber;
    }

    @Override
    public final void onSuccess() {
        dialog.api.sendSmsCode(mobile, new BindSuccessCallback(dialog));
    }

    @Override
    public final void onError(int errorCode, String tip) {
        // On failure the dialog stays open and only the returned tip is shown.
        XLToast.showToast(tip);
    }
}
