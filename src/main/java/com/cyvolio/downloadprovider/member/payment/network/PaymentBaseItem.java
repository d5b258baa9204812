package com.cyvolio.downloadprovider.member.payment.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyvolio.common.net.VolleyQueues;

/**
 * Base of the app's small HTTP clients: requests are added to the app's main Volley queue, and the
 * results come back through the callback types below. A callback implements the methods its sender calls; the default methods hand a result on to the other names
 * the same result goes by (onFailure -> onError -> onFail -> a).
 */
public class PaymentBaseItem {
    /** Tag of the requests this client added, so that they can be canceled together. */
    public Object tag = this;

    public PaymentBaseItem() {
    }

    static RequestQueue queue() {
        return VolleyQueues.main();
    }

    /** Sends a request through the shared queue, tagged with this client. */
    public void addRequest(Request<?> request) {
        if (request.getTag() == null) {
            request.setTag(tag);
        }
        queue().add(request);
    }

    private static final android.os.Handler MAIN = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Runs the task on the main thread (at once when already there). */
    protected void runOnUiThread(Runnable task) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Cancels the pending requests tagged with the given tag. */
    public void cancelRequest(Object requestTag) {
        if (requestTag != null) {
            queue().cancelAll(requestTag);
        }
    }

    /** One result value, or a failure message. */
    public interface PaymentCallback<T> {
        default void onSuccess(T data) {
            a(data);
        }

        default void a(T data) {
        }

        default void onFailure(String message) {
            onError(message);
        }

        default void onError(String message) {
            onFail(message);
        }

        default void onFail(String message) {
            a(message);
        }

        default void a(String message) {
        }
    }

    /** An action with no result value. */
    public interface ActionCallback {
        default void onSuccess() {
            onComplete();
        }

        default void onComplete() {
        }

        default void onFailure(String message) {
            onFailure();
        }

        default void onFailure() {
        }
    }

    /** Two result values (such as a list and a has-more flag), or a failure message. */
    public interface PaymentResultCallback<A, B> {
        default void onSuccess(A first, B second) {
            onResult(first, second);
        }

        default void onResult(A first, B second) {
            a(first, second);
        }

        default void a(A first, B second) {
        }

        default void onFailure(String message) {
            onError(message);
        }

        default void onError(String message) {
            onFail(message);
        }

        default void onFail(String message) {
            a(message);
        }

        default void a(String message) {
        }
    }

    /** A page of the visitor list: the items, the next cursor and the total; or a failure. */
    public interface VisitListCallback<T> {
        void onSuccess(T list, long nextCursor, int total);

        void onFail();
    }

    /** A plain result object. */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /** The result of a certification: success, or the error code. */
    public interface CertifyCallback {
        void onSuccess(Object result);

        void onError(int errorCode);
    }
}
