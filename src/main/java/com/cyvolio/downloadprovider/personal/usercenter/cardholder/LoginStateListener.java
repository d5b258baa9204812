/*
 * After a login attempt, opens the liked-content screen only when login succeeded and the holder's
 * activity exists and is not finishing.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;
import com.cyvolio.downloadprovider.personal.liked.LikeContentActivity;

final class LoginStateListener extends LoginResultCallback {
    final ActionCardHolder holder;

    LoginStateListener(ActionCardHolder actionCardHolder) {
        this.holder = actionCardHolder;
    }

    @Override
    public final void onResult(boolean loginSuccess, int errorCode, Object result) {
        if (loginSuccess && holder.activity != null && !holder.activity.isFinishing()) {
            // runOnUiThread runs the start at once if already on the UI thread, otherwise posts it
            // there.
            holder.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    LikeContentActivity.start(holder.itemView.getContext());
                }
            });
        }
    }
}
