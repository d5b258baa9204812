/*
 * On a successful login-state change, sends message 1001 to the fragment's UI handler, which
 * refreshes the list; nothing is sent before createView creates that handler.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

final class OnLoginStateChangeListener implements BoolIntListener {
    final UserCenterFragment fragment;

    OnLoginStateChangeListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, int stateCode) {
        if (success && fragment.uiHandler != null) {
            fragment.uiHandler.sendEmptyMessage(1001);
        }
    }
}
