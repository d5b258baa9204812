package com.cyvolio.common.androidutil;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handlers that hold their callback weakly, so a pending message does not keep an activity or view alive.
 */
public final class HandlerHelper {
    private HandlerHelper() {
    }

    public interface HandlerCallback {
        void handleMessage(Message message);
    }

    /** Listens to the messages handed on by a holder (a notification center and the like). */
    public interface MessageListener {
        void handleMessage(Message message);
    }

    public static class SafeHandler extends Handler {
        private final WeakReference<HandlerCallback> callbackRef;

        public SafeHandler(HandlerCallback callback) {
            this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
        }

        public SafeHandler(Looper looper, HandlerCallback callback) {
            super(looper);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            HandlerCallback callback = callbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }

    /** A SafeHandler on the main thread. */
    public static class HandlerSafeHandler extends SafeHandler {
        public HandlerSafeHandler(HandlerCallback callback) {
            super(Looper.getMainLooper(), callback);
        }
    }
}
