package com.cyvolio.video.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work from the plugin's worker threads to the main thread.
 */
public final class MainThreadPoster {
    private static volatile MainThreadPoster instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static MainThreadPoster getInstance() {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
