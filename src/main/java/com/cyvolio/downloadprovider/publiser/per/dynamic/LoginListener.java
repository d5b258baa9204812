/*
 * Refreshes the shared dynamic list when the login callback's first flag is true. The other two
 * values are ignored.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.cyvolio.downloadprovider.member.login.account.BooleanResultListener;

final class LoginListener implements BooleanResultListener {
    final DynamicManager owner;

    LoginListener(DynamicManager manager) {
        owner = manager;
    }

    @Override
    public final void onResult(boolean b, int i, boolean b2) {
        if (b) {
            owner.refresh();
        }
    }
}
