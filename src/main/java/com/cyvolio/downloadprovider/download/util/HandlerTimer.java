package com.cyvolio.downloadprovider.download.util;

import android.os.Handler;

/**
 * A repeating timer on a handler's thread: after start, tick() runs once per interval until stop.
 */
public abstract class HandlerTimer {
    private final Handler handler;
    private long intervalMillis = 1000L;
    private boolean running;
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            handler.postDelayed(this, intervalMillis);
            tick();
        }
    };

    public HandlerTimer(Handler handler) {
        this.handler = handler;
    }

    public abstract void tick();

    /** Starts ticking after one interval; a running timer starts over. */
    public final void start(long intervalMillis) {
        stop();
        this.intervalMillis = intervalMillis;
        this.running = true;
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public final void stop() {
        running = false;
        handler.removeCallbacks(tickRunnable);
    }

    public final boolean isRunning() {
        return running;
    }
}
