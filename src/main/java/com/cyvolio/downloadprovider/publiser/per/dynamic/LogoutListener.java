/*
 * On logout, clears the refresh date and the list, then notifies listeners, who receive null if
 * dynamics are enabled.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.cyvolio.downloadprovider.member.login.account.FinishListener;

final class LogoutListener implements FinishListener {
    final DynamicManager owner;

    LogoutListener(DynamicManager manager) {
        owner = manager;
    }

    @Override
    public final void onFinished() {
        owner.lastRefreshDate = "";
        owner.dynamics.clear();
        owner.notifyListeners();
    }
}
