/*
 * Handles the reply to the new-user request. On success it stores the new-user and prize flags,
 * then either finishes the check at once or fetches the sale status first. Only a successful reply
 * that marks a new user goes further; failures and non-new users notify the manager's listeners
 * directly. When the sale status is fetched, a CheckDoneCallback notifies the listeners after
 * SaleStatusListener has stored the result.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.task.newuser.network.NewUserCheckRequest;
import com.cyvolio.downloadprovider.member.task.newuser.network.SaleStatusRequest;

final class NewUserCheckListener implements NewUserCheckRequest.NewUserCallback {
    final NewUserManager manager;

    NewUserCheckListener(NewUserManager newUserManager) {
        this.manager = newUserManager;
    }

    @Override // com.cyvolio.downloadprovider.member.task.newuser.network.NewUserCheckRequest.NewUserCallback
    public final void onNewUserStatus(boolean success, boolean isNewUser, boolean hasTaskPrize) {
        boolean handled;
        if (success) {
            // Written before the gate below, because the gate reads isNewUser back from the store.
            this.manager.prefs.setNewUser(isNewUser);
            this.manager.prefs.setPrizeReceived(hasTaskPrize);
            if (isNewUser) {
                handled = true;
                NewUserManager newUserManager = this.manager;
                NewUserManager.NewUserCheckCallback newUserCheckCallback = new CheckDoneCallback(this);
                // The sale status is only fetched for eligible new users with a bound phone and a usable coupon.
                if (!NewUserManager.isNewUserFeatureOn() || !NewUserManager.isNewUserEligible() || !newUserManager.prefs.isNewUser() || TextUtils.isEmpty(LoginHelper.getInstance().userInfo.getPhoneNumber()) || newUserManager.prefs.getSaleStatus() == 2 || newUserManager.prefs.getSaleStatus() == 3) {
                    new StringBuilder("getSaleStatus====").append(newUserManager.getNewUserMessage());
                    if (newUserManager.prefs.getSaleStatus() != 2) {
                        newUserManager.prefs.getSaleStatus();
                    }
                    newUserManager.getNewUserMessage();
                    // For example, a stored sale status of 2 skips the request and finishes the
                    // check immediately.
                    newUserCheckCallback.onCheckDone();
                } else {
                    // The same callback is handed on, so the sale-status path also ends by
                    // notifying listeners.
                    new SaleStatusRequest().fetchSaleStatus(new SaleStatusListener(newUserManager, newUserCheckCallback));
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        // Failed replies and non-new users skip the sale-status step; flags stored from a
        // successful reply are kept.
        if (!handled) {
            new StringBuilder("checkIsNewUser====").append(this.manager.getNewUserMessage());
            this.manager.notifyListeners();
        }
    }
}
