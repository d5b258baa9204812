/*
 * Reacts to the send-code request made from the bind dialog. Success starts the send view's
 * countdown and confirms the send with a toast. Failure only shows the returned tip, and the
 * countdown is not started.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.privatespace.sms.VerifyListener;
import com.cyvolio.downloadprovider.lite.R;

final class BindSendCodeCallback implements VerifyListener {
    final BindMobileDialog dialog;

    BindSendCodeCallback(BindMobileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess() {
        dialog.sendCodeView.startCountdown();
        XLToast.showToast(dialog.getContext().getResources()
                .getString(R.string.private_space_bind_mobile_send_succeed));
    }

    @Override
    public final void onError(int errorCode, String tip) {
        XLToast.showToast(tip);
    }
}
