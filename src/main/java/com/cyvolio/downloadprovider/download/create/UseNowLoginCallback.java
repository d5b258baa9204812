/*
 * Login result for UseNowClickListener. Only a successful login starts the trial for the owner's
 * taskId, and any other result does nothing.
 */
package com.cyvolio.downloadprovider.download.create;

import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class UseNowLoginCallback extends LoginResultCallback {
    final UseNowClickListener owner;

    UseNowLoginCallback(UseNowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean isSuccess, int result, Object extra) {
        if (isSuccess) {
            this.owner.activity.startTrial(this.owner.taskId);
        }
    }
}
