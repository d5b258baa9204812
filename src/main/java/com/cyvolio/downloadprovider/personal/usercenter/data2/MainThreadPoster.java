/*
 * Hands Runnables to the main looper so that database results reach listeners on the UI thread,
 * and declares the listener those results go to.
 */
package com.cyvolio.downloadprovider.personal.usercenter.data2;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.database.model.EventsItemVO;

import java.util.List;

public final class MainThreadPoster {
    /**
     * A new Handler is built on each call, and post only queues the runnable, so it runs later
     * even when called from the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface DbQueryListener {
        void onFailed();

        void onLoaded(List<EventsItemVO> list);
    }
}
