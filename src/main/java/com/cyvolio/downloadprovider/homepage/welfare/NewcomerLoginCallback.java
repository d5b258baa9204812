/*
 * Finishes the confirm flow after the login that ConfirmClickListener started. On success it
 * claims the gift for the listener's dialog; a failed login does nothing, and the dialog stays
 * open.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class NewcomerLoginCallback extends LoginResultCallback {
    final ConfirmClickListener parentListener;

    NewcomerLoginCallback(ConfirmClickListener listener){
        parentListener = listener;
    }
    @Override
    public final void onResult(boolean success, int errorCode, Object extra) {
        if (success) {
            WelfareDialog.receiveWelfare(parentListener.dialog);
        }
    }
}
