/*
 * Handles a new-user reply by storing only the prize flag from a successful reply. It leaves the
 * new-user flag untouched and notifies no listeners; a failed reply changes nothing.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.downloadprovider.member.task.newuser.network.NewUserCheckRequest;

public final class NewUserSaveListener implements NewUserCheckRequest.NewUserCallback {
    final NewUserManager manager;

    public NewUserSaveListener(NewUserManager newUserManager) {
        this.manager = newUserManager;
    }

    @Override // com.cyvolio.downloadprovider.member.task.newuser.network.NewUserCheckRequest.NewUserCallback
    public final void onNewUserStatus(boolean success, boolean isNewUser, boolean hasTaskPrize) {
        if (success) {
            this.manager.prefs.setPrizeReceived(hasTaskPrize);
        }
    }
}
