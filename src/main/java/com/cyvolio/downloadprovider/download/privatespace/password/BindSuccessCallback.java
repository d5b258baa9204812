/*
 * Handles the last step of the bind flow. Success closes the dialog and reports true to its
 * listener; failure shows the tip and keeps the dialog open.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.privatespace.sms.VerifyListener;

final class BindSuccessCallback implements VerifyListener {

    final BindMobileDialog dialog;

    BindSuccessCallback(BindMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess() {
        dialog.dismissWithResult(true);
    }

    @Override
    public final void onError(int errorCode, String tip) {
        XLToast.showToast(tip);
    }
}
