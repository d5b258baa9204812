package com.cyvolio.downloadprovider.homepage.follow.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * The request queue of the follow server; answers that change shared state are handed to the main
 * thread.
 */
public class FollowNetwork extends PaymentBaseItem {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final void add(Request<?> request) {
        addRequest(request);
    }

    public final void addNoCache(Request<?> request) {
        request.setShouldCache(false);
        addRequest(request);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
