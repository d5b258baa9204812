package com.cyvolio.downloadprovider.ad.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down (as on the splash ad's skip button) that ticks every interval until the time is
 * up; unlike android.os.CountDownTimer it can be reset to its full time and started again.
 */
public abstract class SplashCountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(countDownInterval, left));
        }
    };

    public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /** Starts counting from the full time; a running count is left as it is. */
    public final synchronized SplashCountDownTimer start() {
        if (running) {
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops the count so that the next start counts the full time again. */
    public final synchronized void reset() {
        cancel();
        stopTimeInFuture = 0;
    }
}
