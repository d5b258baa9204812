/*
 * Receives the login result started by LoginClickListener. handleLoginSuccess runs only on success
 * when the returned data equals TAG, and loggingIn is cleared on every result, whether login
 * succeeded or not.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class LoginResultListener extends LoginResultCallback {
    final CollectionAndHistoryFragment fragment;

    LoginResultListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean successful, int requestCode, Object data) {
        String str = CollectionAndHistoryFragment.TAG;
        if (successful) {
            if (CollectionAndHistoryFragment.TAG.equals(data)) {
                LoginHelper.getInstance().handleLoginSuccess();
            }
        }
        this.fragment.websiteManager.loggingIn = false;
    }
}
