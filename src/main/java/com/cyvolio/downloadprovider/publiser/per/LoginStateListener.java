/*
 * Reloads the history fragment's data when a login or real-name result reports the user as
 * certified. Any result that is not certified leaves the fragment unchanged.
 */
package com.cyvolio.downloadprovider.publiser.per;

import com.cyvolio.downloadprovider.member.login.realname.AuthStatus;
import com.cyvolio.downloadprovider.member.login.realname.LoginResultCallback;

final class LoginStateListener extends LoginResultCallback {
    final HistoryDynamicItemFragment fragment;

    LoginStateListener(HistoryDynamicItemFragment historyDynamicItemFragment) {
        this.fragment = historyDynamicItemFragment;
    }

    @Override
    public final void onResult(AuthStatus authStatus) {
        if (authStatus.isCertified) {
            this.fragment.reloadData();
        }
    }
}
