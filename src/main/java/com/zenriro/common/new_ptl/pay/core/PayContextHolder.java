package com.zenriro.common.new_ptl.pay.core;

import android.content.Context;
import android.util.SparseArray;

/**
 * The pay SDK's context and version, and the pay tasks waiting for the result of an outside pay app (UnionPay,
 * CMB), by task id: the result pages hand their result to the task here.
 */
public final class PayContextHolder {
    public interface PayResultReceiver {
        void onPayResult(int errorCode, String detail);
    }

    private static final PayContextHolder INSTANCE = new PayContextHolder();
    private Context context;
    private String sdkVersion = "1.0.0";
    private final SparseArray<PayResultReceiver> receivers = new SparseArray<>();

    private PayContextHolder() {
    }

    public static PayContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx, String version) {
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (version != null) {
            this.sdkVersion = version;
        }
    }

    public Context getContext() {
        return context;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public synchronized void putReceiver(int taskId, PayResultReceiver receiver) {
        receivers.put(taskId, receiver);
    }

    private synchronized PayResultReceiver take(int taskId) {
        PayResultReceiver r = receivers.get(taskId);
        receivers.remove(taskId);
        return r;
    }

    public void deliverUpPayResult(int taskId, int errorCode) {
        PayResultReceiver r = take(taskId);
        if (r != null) {
            r.onPayResult(errorCode, "unionpay");
        }
    }

    public void deliverUpPayCheckResult(int taskId, int errorCode, String tokenType) {
        PayResultReceiver r = take(taskId);
        if (r != null) {
            r.onPayResult(errorCode, tokenType);
        }
    }

    public void deliverCmbPayResult(int taskId, int resultType) {
        PayResultReceiver r = take(taskId);
        if (r != null) {
            r.onPayResult(resultType, "cmb");
        }
    }
}
