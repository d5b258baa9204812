package com.cyvolio.downloadprovider.download.engine.task.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs work in order on a looper thread of its own; the callback sees each message first (what 1
 * quits the looper).
 */
public class LooperExecutor {
    private final HandlerThread thread;
    private final Handler handler;

    public LooperExecutor(String name, Handler.Callback callback) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper(), callback);
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    /** Work that carries one parameter, handed to onExecuted on the looper thread. */
    public abstract static class ParamRunnable implements Runnable {
        private final Object param;

        public ParamRunnable(Object param) {
            this.param = param;
        }

        public abstract void onExecuted(Object param);

        @Override
        public void run() {
            onExecuted(param);
        }
    }
}
