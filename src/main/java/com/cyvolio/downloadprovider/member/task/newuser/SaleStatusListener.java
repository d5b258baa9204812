/*
 * Stores the sale-status reply for the current account, then finishes the check through the given
 * callback whether or not the request succeeded.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.downloadprovider.member.task.newuser.network.SaleStatusRequest;

final class SaleStatusListener implements SaleStatusRequest.SaleStatusCallback {
    final NewUserManager.NewUserCheckCallback callback;
    final NewUserManager manager;

    SaleStatusListener(NewUserManager newUserManager, NewUserManager.NewUserCheckCallback newUserCheckCallback) {
        this.manager = newUserManager;
        this.callback = newUserCheckCallback;
    }

    @Override // com.cyvolio.downloadprovider.member.task.newuser.network.SaleStatusRequest.SaleStatusCallback
    public final void onSaleStatus(boolean success, int saleStatus) {
        if (success) {
            NewUserPrefs newUserPrefs = this.manager.prefs;
            // -1 is the store's missing-entry default, so that value is never written.
            if (saleStatus != -1) {
                newUserPrefs.store.putInt(NewUserPrefs.getSaleStatusKey(), saleStatus);
                newUserPrefs.store.apply();
            }
            // Status 3 also clears the new-user flag; for example, a reply of 3 stores 3 and sets
            // the flag to 2.
            if (saleStatus == 3) {
                newUserPrefs.setNewUser(false);
            }
        }
        // Runs on failure too, so listeners are still notified when the stored status is stale.
        if (this.callback != null) {
            if (this.manager.prefs.getSaleStatus() != 2) {
                this.manager.prefs.getSaleStatus();
            }
            this.callback.onCheckDone();
        }
    }
}
