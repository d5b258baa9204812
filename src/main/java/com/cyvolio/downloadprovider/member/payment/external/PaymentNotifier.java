package com.cyvolio.downloadprovider.member.payment.external;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.bean.PayResultBean;

import java.util.Observable;

/**
 * Tells the observers (user center, touch, new-user offer, ...) the result of each payment, on the
 * main thread. A successful payment also refreshes the user's VIP state from the account service.
 */
public final class PaymentNotifier extends Observable {
    private static final PaymentNotifier INSTANCE = new PaymentNotifier();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PaymentNotifier() {
    }

    public static PaymentNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyPayResult(final PayResultBean result) {
        if (result == null) {
            return;
        }
        PaymentChecker.setPayState(result.isSuccess() ? PaymentChecker.PAY_DONE : PaymentChecker.PAY_IDLE);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                setChanged();
                notifyObservers(result);
                if (result.isSuccess()) {
                    LoginHelper.getInstance().refreshUserInfo();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
