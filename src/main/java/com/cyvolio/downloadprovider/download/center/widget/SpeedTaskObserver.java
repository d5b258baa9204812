/*
 * Observes download task events and turns a tasks-updated notification into TickCallback.onTick,
 * posted through a Handler instead of called directly. The handler holds the observer only through
 * a WeakReference, so queued messages do not keep it alive. release unregisters the observer from
 * the task event dispatcher, drops queued messages and clears the callback, so no tick arrives
 * after it.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.os.Handler;
import android.os.Message;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskEventDispatcher;

import java.lang.ref.WeakReference;

public final class SpeedTaskObserver implements Handler.Callback, TaskObserver {

    public TickCallback callback;

    /**
     * Handler's no-argument constructor binds to the Looper of the thread that builds this
     * observer, and that thread must have one.
     */
    protected Handler handler = new WeakHandler(this);

    static final class WeakHandler extends Handler {

        private WeakReference<SpeedTaskObserver> observerRef;

        public WeakHandler(SpeedTaskObserver speedTaskObserver) {
            this.observerRef = new WeakReference<>(speedTaskObserver);
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            SpeedTaskObserver speedTaskObserver = this.observerRef.get();
            if (speedTaskObserver != null) {
                speedTaskObserver.handleMessage(message);
            }
        }
    }

    public final void release() {
        TaskEventDispatcher dispatcher = DownloadTaskManager.getInstance().taskScheduler.eventDispatcher;
        if (dispatcher.observers != null && dispatcher.observers.contains(this)) {
            dispatcher.observers.remove(this);
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.callback = null;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // Only message 113, sent by onTasksUpdated, produces a tick; 114 from onTaskChanged
        // returns false and does nothing here.
        if (message.what != 113) {
            return false;
        }
        TickCallback tickCallback = this.callback;
        if (tickCallback != null) {
            tickCallback.onTick();
        }
        return true;
    }

    @Override
    public final void onTasksUpdated() {
        this.handler.sendEmptyMessage(113);
    }

    @Override
    public final void onTaskChanged(int i, int i2) {
        this.handler.obtainMessage(114, i, i2).sendToTarget();
    }

    public interface TickCallback {
        void onTick();
    }
}
