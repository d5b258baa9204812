/*
 * Passes the result of an SMS-code check made for the presenter to its view. On success the view
 * is told through onPasswordComplete; on failure it shows the returned message as a toast.
 */
package com.cyvolio.downloadprovider.download.privatespace.password;

import com.cyvolio.downloadprovider.download.privatespace.sms.VerifyListener;

final class PresenterVerifyCallback implements VerifyListener {
    final PrivateSpacePwdMgrPresenter presenter;

    PresenterVerifyCallback(PrivateSpacePwdMgrPresenter pwdMgrPresenter) {
        presenter = pwdMgrPresenter;
    }

    @Override
    public final void onSuccess() {
        presenter.view.onPasswordComplete();
    }

    @Override
    public final void onError(int errorCode, String message) {
        presenter.view.showToast(message);
    }
}
