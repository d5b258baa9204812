/*
 * When the login helper reports a finish event, sends message 1002 to the fragment's UI handler,
 * which refreshes the main activity's tabs and then the list.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class OnLogoutListener implements FinishListener {
    final UserCenterFragment fragment;

    OnLogoutListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        if (fragment.uiHandler != null) {
            fragment.uiHandler.sendEmptyMessage(1002);
        }
    }
}
