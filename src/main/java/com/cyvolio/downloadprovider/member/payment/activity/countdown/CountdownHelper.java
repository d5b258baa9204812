package com.cyvolio.downloadprovider.member.payment.activity.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The countdown of the running pay campaign: once started with the campaign's end time it ticks
 * every second on the main thread until the end, telling every registered callback.
 */
public final class CountdownHelper {
    /** Hears the ticks (remaining milliseconds) and the end of the countdown. */
    public interface CountdownCallback {
        default void onTick(long remainMillis) {
        }

        default void onFinish() {
        }
    }

    public static final class InstanceHolder {
        private static final CountdownHelper INSTANCE = new CountdownHelper();

        public static CountdownHelper getInstance() {
            return INSTANCE;
        }
    }

    /** Same instance as InstanceHolder. */
    public static final class SingletonHolder {
        public static CountdownHelper getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    private final List<CountdownCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endElapsed;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endElapsed - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                running = false;
                for (CountdownCallback callback : callbacks) {
                    callback.onFinish();
                }
                return;
            }
            for (CountdownCallback callback : callbacks) {
                callback.onTick(remain);
            }
            handler.postDelayed(this, Math.min(1000L, remain));
        }
    };

    private CountdownHelper() {
    }

    public final void addCallback(CountdownCallback callback) {
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public final void addListener(CountdownCallback callback) {
        addCallback(callback);
    }

    public final void removeCallback(CountdownCallback callback) {
        this.callbacks.remove(callback);
    }
}
