/*
 * Binder callback for DownloadService. Once the service connects, it points the service, the
 * notification singleton and a new MediaController at the DownloadTaskManager's scheduler and the
 * TaskCache. Disconnection changes nothing.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyvolio.common.androidutil.EventNotifier;
import com.cyvolio.downloadprovider.download.cache.TaskCache;
import com.cyvolio.downloadprovider.download.cache.play.controller.MediaCacheListener;
import com.cyvolio.downloadprovider.download.cache.play.controller.MediaController;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskEventDispatcher;
import com.cyvolio.downloadprovider.notification.DownloadNotification;
import com.cyvolio.downloadprovider.service.DownloadService;

final class DownloadServiceConnection implements ServiceConnection {
    final DownloadTaskManager manager;

    DownloadServiceConnection(DownloadTaskManager downloadTaskManager) {
        this.manager = downloadTaskManager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        String tag = DownloadTaskManager.TAG;
        // Only a DownloadServiceStub binder, which comes from an in-process binding, is used. A
        // null or foreign binder leaves downloadService null and wires nothing.
        if (binder != null && (binder instanceof DownloadService.DownloadServiceStub)) {
            this.manager.downloadService = ((DownloadService.DownloadServiceStub) binder).getService();
            DownloadService service = this.manager.downloadService;
            service.taskCenter = this.manager.taskScheduler;
            DownloadNotification notification = DownloadNotification.getInstance();
            notification.taskScheduler = service.taskCenter;
            // The notification's task listener is registered with the scheduler's dispatcher and
            // also stored as the scheduler's eventListener. The contains check stops a second
            // connection from adding the same listener twice, and a null listener is never added.
            TaskEventDispatcher dispatcher = notification.taskScheduler.eventDispatcher;
            EventNotifier.Listener listener = notification.taskListener;
            if (listener != null && !dispatcher.listeners.contains(listener)) {
                dispatcher.listeners.add(listener);
            }
            notification.taskScheduler.eventListener = notification.taskListener;
            // A fresh controller replaces any earlier one on each connection. Its cache listener
            // is created and registered with TaskCache whenever the new controller has none yet.
            this.manager.mediaController = new MediaController();
            MediaController controller = this.manager.mediaController;
            if (controller.cacheListener == null) {
                controller.cacheListener = new MediaCacheListener(controller);
                TaskCache.getInstance().addListener(controller.cacheListener);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        String tag = DownloadTaskManager.TAG;
    }
}
