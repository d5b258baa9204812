/*
 * Observes the payment notifier and marks the current account as not a new user after any
 * successful payment.
 */
package com.cyvolio.downloadprovider.member.task.newuser;

import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;

import java.util.Observable;

final class PayResultObserver extends com.cyvolio.downloadprovider.member.payment.external.PaymentObserver {
    final NewUserManager manager;

    PayResultObserver(NewUserManager newUserManager) {
        this.manager = newUserManager;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        // Failed payments leave the stored new-user flag as it was.
        if (((PayResultBean) obj).isSuccess()) {
            this.manager.prefs.setNewUser(false);
        }
    }
}
