package com.cyvolio.downloadprovider.member.payment.paymentfloat;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.callback.LoginCompletedObserver;

/**
 * Waits for the login started by the pay button; a successful one goes on to the order. Either
 * way the observer removes itself, so a later login does not pay.
 */
final class PayLoginObserver implements LoginCompletedObserver {
    final FloatFragment fragment;

    PayLoginObserver(FloatFragment floatFragment) {
        this.fragment = floatFragment;
    }

    @Override
    public final void onLoginCompleted(boolean success, int errorCode) {
        LoginHelper.getInstance().removeLoginObserver(this);
        FloatFragment.clearLoginObserver(this.fragment);
        if (success) {
            this.fragment.submitOrder();
        }
    }
}
