package com.cyvolio.downloadprovider.download.tasklist.list.banner.retain;

import android.content.Context;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;

/**
 * Keeps when the user last paid, so that the download list does not ask a user who has just paid
 * to come back to the pay page.
 */
public final class PayRetainManager {
    static final String PREFS = "pay_retain";
    static final String KEY_LAST_PAID = "last_paid_time";
    private static boolean initialized;

    private PayRetainManager() {
    }

    /** Starts listening to the payments' results (once per process). */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        PaymentExternal.PaymentCallbacks.getInstance().addPayListener(new PaymentExternal.PayListener() {
            @Override
            public void onAliPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
                onPayResult(errorCode);
            }

            @Override
            public void onWxPay(int errorCode, String errorMsg, Object result, String orderId, int taskId) {
                onPayResult(errorCode);
            }
        });
    }

    /** errorCode 0 is paid. */
    static void onPayResult(int errorCode) {
        Context context = BrothersApplication.getInstance();
        if (errorCode == 0 && context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong(KEY_LAST_PAID, System.currentTimeMillis()).apply();
        }
    }
}
