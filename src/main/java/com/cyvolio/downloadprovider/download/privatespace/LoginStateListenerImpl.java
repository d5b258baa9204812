package com.cyvolio.downloadprovider.download.privatespace;

import com.cyvolio.downloadprovider.member.login.account.BoolIntListener;

/** After a login the account's tasks and VIP state may differ, so the list is reloaded. */
final class LoginStateListenerImpl implements BoolIntListener {
    final PrivateSpaceActivity activity;

    LoginStateListenerImpl(PrivateSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, int errorCode) {
        if (success) {
            activity.loadTasks();
        }
    }
}
