/*
 * Passes the result of a send-code request made for the presenter to its view. On success the view
 * shows the sent message and then starts its countdown; on failure it shows the returned message
 * as a toast.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.downloadprovider.download.privatespace.sms.VerifyListener;
import com.cyvolio.downloadprovider.lite.R;

final class PresenterSendCodeCallback implements VerifyListener {
    final PrivateSpacePwdMgrPresenter presenter;

    PresenterSendCodeCallback(PrivateSpacePwdMgrPresenter pwdMgrPresenter) {
        presenter = pwdMgrPresenter;
    }

    @Override
    public final void onSuccess() {
        presenter.view.showMessage(R.string.private_space_bind_mobile_send_succeed);
        presenter.view.startCountdown();
    }

    @Override
    public final void onError(int errorCode, String message) {
        presenter.view.showToast(message);
    }
}
