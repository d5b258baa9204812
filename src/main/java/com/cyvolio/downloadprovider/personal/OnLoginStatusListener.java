/*
 * On a successful login result, refreshes the fragment's adapter directly on the calling thread
 * rather than through the UI handler or the main looper.
 */
package com.cyvolio.downloadprovider.personal;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class OnLoginStatusListener implements BooleanResultListener {
    final UserCenterFragment fragment;

    OnLoginStatusListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, int state, boolean first) {
        if (success) {
            fragment.adapter.refresh();
        }
    }
}
