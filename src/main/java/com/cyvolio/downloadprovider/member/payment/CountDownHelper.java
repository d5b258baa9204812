package com.cyvolio.downloadprovider.member.payment;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread, telling its callback each tick and the end.
 */
public final class CountDownHelper {
    public interface CountDownCallback {
        void onCountDownTick(int secondsLeft);

        void onCountDownFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownCallback callback;
    private int secondsLeft;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            secondsLeft--;
            if (secondsLeft <= 0) {
                running = false;
                if (callback != null) {
                    callback.onCountDownFinished();
                }
                return;
            }
            if (callback != null) {
                callback.onCountDownTick(secondsLeft);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
    }

    /** Starts from the given number of seconds; the first tick reports that number at once. */
    public void start(int seconds) {
        cancel();
        if (seconds <= 0) {
            return;
        }
        secondsLeft = seconds;
        running = true;
        if (callback != null) {
            callback.onCountDownTick(secondsLeft);
        }
        handler.postDelayed(tick, 1000);
    }

    /** Stops counting; the callback hears nothing more. */
    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
