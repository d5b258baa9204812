/*
 * Ends a new-user check by notifying the manager's registered listeners. It reaches the manager
 * through the check listener that created this callback.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

final class CheckDoneCallback implements NewUserManager.NewUserCheckCallback {
    final NewUserCheckListener checkListener;

    CheckDoneCallback(NewUserCheckListener newUserCheckListener) {
        this.checkListener = newUserCheckListener;
    }

    @Override // com.cyvolio.downloadprovider.member.task.newuser.NewUserManager.NewUserCheckCallback
    public final void onCheckDone() {
        this.checkListener.manager.notifyListeners();
    }
}
