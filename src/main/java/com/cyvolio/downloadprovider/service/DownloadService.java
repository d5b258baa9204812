/*
 * Android service that exposes a DownloadServiceStub binder, through which IPC clients commit
 * tasks and stop tasks by id, and that registers as a TaskObserver so task events hold or release
 * a partial wake lock. onCreate attaches the clipboard monitor as the primary-clip listener,
 * resolves the platform foreground methods by reflection and registers the observer. onDestroy
 * undoes each of these and also detaches the notification center's listener from its scheduler.
 * Foreground state is tracked by isStartForeground and turned off through whichever reflected
 * method was found.
 */
package com.cyvolio.downloadprovider.service;

import android.app.Notification;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardMonitor;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskOperation;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;
import com.cyvolio.downloadprovider.ipc.IDownloadCallback;
import com.cyvolio.downloadprovider.ipc.IDownloadService;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.notification.NotificationCenter;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterReporter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownloadService extends Service implements TaskObserver {
    /**
     * Reflection signatures filled in by the static block: startForeground(int, Notification),
     * stopForeground(boolean) and setForeground(boolean).
     */
    private static final Class<?>[] setForegroundParamTypes;
    private static final Class<?>[] startForegroundParamTypes;
    private static final Class<?>[] stopForegroundParamTypes;
    public static int notificationId;
    /**
     * Null means no lock is held; acquireWakeLock creates and holds it, and releaseWakeLock frees
     * it and sets it back to null.
     */
    PowerManager.WakeLock wakeLock;
    /**
     * Reflected foreground methods are null when the lookup failed or after onDestroy, and
     * invokeForegroundMethod treats a null method as a no-op that returns false.
     */
    public Method setForegroundMethod;
    public Method startForegroundMethod;
    private Method stopForegroundMethod;
    public TaskScheduler taskCenter;

    public final class LocalBinder extends Binder {
    }

    /**
     * Single binder returned from every onBind; it implements the IDownloadService calls, and
     * getService gives in-process callers the service object itself.
     */
    public final class DownloadServiceStub extends IDownloadService.Stub {
        public LocalBinder binder;

        public DownloadServiceStub() {
            this.binder = new LocalBinder();
        }

        public final DownloadService getService() {
            return DownloadService.this;
        }

        @Override
        public final void addCallback(IDownloadCallback callback) throws RemoteException {
            // When the manager does not accept the callback, the client is answered at once with a
            // null result, so it still receives a reply.
            if (!DownloadTaskManager.getInstance().commitTaskFromIpc(callback, false)) {
                callback.onResult(null);
            }
        }

        @Override
        public final void stopTasks(long[] taskIdList) throws RemoteException {
            // Null or empty id arrays are ignored; otherwise the ids are boxed and submitted to
            // the shared scheduler as one TaskOperation of kind 1, e.g. {5, 9} becomes [5L, 9L].
            if (taskIdList != null && taskIdList.length != 0) {
                List<Long> remoteTaskIdList = new ArrayList();
                for (long taskId : taskIdList) {
                    remoteTaskIdList.add(Long.valueOf(taskId));
                }
                TaskScheduler centerManagerInterface = DownloadTaskManager.getInstance().taskScheduler;
                TaskOperation operation = new TaskOperation(1);
                operation.taskIds = remoteTaskIdList;
                centerManagerInterface.submit(operation);
            }
        }

        @Override
        public final IBinder asBinder() {
            // A Stub is already a Binder, so the stub returns itself.
            return this;
        }
    }

    static {
        // The parameter types must match the platform signatures exactly, or getMethod in onCreate
        // throws NoSuchMethodException.
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Notification.class;
        startForegroundParamTypes = clsArr;
        clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        stopForegroundParamTypes = clsArr;
        clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        setForegroundParamTypes = clsArr;
        notificationId = 27857;
    }

    public DownloadService() {
        this.taskCenter = null;
    }

    /**
     * Instance field initializers run before the constructor body, despite their position below
     * it.
     */
    private ClipboardMonitor clipboardMonitor = ClipboardMonitor.getInstance();
    private DownloadServiceStub binder = new DownloadServiceStub();
    /**
     * Reusable argument arrays for the reflective calls; applyForegroundState fills slot 0 before
     * each invoke, and twoArgs has room for startForeground's two parameters.
     */
    public Object[] falseArgs = new Object[1];
    public Object[] twoArgs = new Object[2];
    private Object[] trueArgs = new Object[1];
    /**
     * True while the service counts as foreground; stopForegroundForDownloading acts only when it
     * is set.
     */
    public boolean isStartForeground = false;

    @Override
    public IBinder onBind(Intent intent) {
        new StringBuilder("onBind<Action: ").append(intent.getAction()).append(">");
        // Every bind receives the same stub instance.
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ClipboardMonitor monitor = this.clipboardMonitor;
        try {
            // "clipboard" is Context.CLIPBOARD_SERVICE; any failure here is printed and creation
            // goes on without clipboard monitoring.
            monitor.clipboardManager = (ClipboardManager) getSystemService("clipboard");
            if (monitor.clipboardManager != null) {
                monitor.clipboardManager.addPrimaryClipChangedListener(monitor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Look up the foreground APIs reflectively, falling back to setForeground when they are missing.
        try {
            // If either method is missing, both are nulled, so start and stop are only used as a
            // pair; setForeground may be missing too, leaving all three null.
            this.startForegroundMethod = getClass().getMethod("startForeground", startForegroundParamTypes);
            this.stopForegroundMethod = getClass().getMethod("stopForeground", stopForegroundParamTypes);
        } catch (NoSuchMethodException e) {
            this.startForegroundMethod = null;
            this.stopForegroundMethod = null;
            try {
                this.setForegroundMethod = getClass().getMethod("setForeground", setForegroundParamTypes);
            } catch (NoSuchMethodException e2) {
                this.setForegroundMethod = null;
            }
        }
        // The observer is registered last, so task events arrive only after the foreground methods
        // have been resolved.
        DownloadTaskManager.getInstance().registerTaskObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter notificationCenter = NotificationCenter.getInstance();
        // Each level is null-checked, and the listener is removed only if the scheduler still
        // holds it; the monitor's callback is dropped in any case.
        if (notificationCenter.taskMonitor != null) {
            if (notificationCenter.taskMonitor.scheduler != null) {
                TaskScheduler scheduler = notificationCenter.taskMonitor.scheduler;
                HandlerHelper.MessageListener listener = notificationCenter.messageListener;
                if (listener != null && scheduler.listeners.contains(listener)) {
                    scheduler.listeners.remove(listener);
                }
            }
            notificationCenter.taskMonitor.callback = null;
        }
        ClipboardMonitor monitor = this.clipboardMonitor;
        try {
            // If clipboardManager stayed null in onCreate, this throws, and the exception is
            // caught and printed.
            monitor.clipboardManager.removePrimaryClipChangedListener(monitor);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Foreground must be left before the reflected methods and argument arrays are nulled
        // below, since applyForegroundState needs both.
        stopForegroundForDownloading();
        this.setForegroundMethod = null;
        this.startForegroundMethod = null;
        this.stopForegroundMethod = null;
        this.twoArgs = this.trueArgs = this.falseArgs = null;
        // After unregistering, no task event can acquire the lock again, so releasing it last
        // leaves nothing held.
        DownloadTaskManager.getInstance().unregisterTaskObserver(this);
        releaseWakeLock();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String source = null;
        // A null intent is tolerated, for example when the system restarts the service; only a
        // non-empty "source" extra is reported.
        if (intent != null) {
            source = intent.getStringExtra("source");
        }
        if (!TextUtils.isEmpty(source)) {
            LaunchStatReporter.reportSource(source);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final void onTaskRemoved(long taskId) {
        // A removed task acquires the lock; it is freed later by onTasksResumed or onTasksIdle
        // once the running count reaches zero.
        MessageCenterReporter.getInstance().report(taskId);
        acquireWakeLock();
    }

    @Override
    public final void onTasksResumed(Collection<Long> collection) {
        // With 0 running tasks, foreground is left and the lock released; with, say, 3 running,
        // the lock is acquired or kept.
        if (DownloadTaskManager.getInstance().getRunningTaskCount() <= 0) {
            stopForegroundForDownloading();
            releaseWakeLock();
            return;
        }
        acquireWakeLock();
    }

    @Override
    public final void onTasksIdle(Collection<Long> collection) {
        // Unlike onTasksResumed, this never acquires the lock; it only lets go when nothing is
        // running.
        if (DownloadTaskManager.getInstance().getRunningTaskCount() <= 0) {
            stopForegroundForDownloading();
            releaseWakeLock();
        }
    }

    private void acquireWakeLock() {
        // Acquired at most once, since a non-null field means already held; level 1 is
        // PowerManager.PARTIAL_WAKE_LOCK, and without reference counting a single release frees
        // it.
        if (this.wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            this.wakeLock = powerManager.newWakeLock(1, "dl_download");
            this.wakeLock.setReferenceCounted(false);
            this.wakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (this.wakeLock != null) {
            // Nulling after release lets the next acquireWakeLock create a new lock.
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    private void stopForegroundForDownloading() {
        new StringBuilder("stopForegroundForDownloading, mIsStartForeground: ").append(this.isStartForeground);
        // The flag is cleared before the platform call, so repeated calls take effect only once.
        if (this.isStartForeground) {
            this.isStartForeground = false;
            applyForegroundState();
        }
    }

    private void applyForegroundState() {
        // stopForeground(true) is preferred, which also removes the notification; otherwise
        // setForeground(false) is used, and if both are null nothing happens.
        if (this.stopForegroundMethod != null) {
            this.trueArgs[0] = Boolean.TRUE;
            invokeForegroundMethod(this.stopForegroundMethod, this.trueArgs);
            return;
        }
        this.falseArgs[0] = Boolean.FALSE;
        invokeForegroundMethod(this.setForegroundMethod, this.falseArgs);
    }

    /**
     * Returns true only when the method ran; a null method or any of the caught reflection
     * failures returns false instead of propagating.
     */
    public final boolean invokeForegroundMethod(Method foregroundMethod, Object[] argsForMethod) {
        if (foregroundMethod == null) {
            return false;
        }
        try {
            foregroundMethod.invoke(this, argsForMethod);
            return true;
        } catch (InvocationTargetException invocationTargetException) {
            new StringBuilder("invokeMethod 1, ex: ").append(invocationTargetException);
            return false;
        } catch (IllegalAccessException illegalAccessException) {
            new StringBuilder("invokeMethod 2, ex: ").append(illegalAccessException);
            return false;
        } catch (IllegalArgumentException illegalArgumentException) {
            new StringBuilder("invokeMethod 3, ex: ").append(illegalArgumentException);
            return false;
        } catch (NullPointerException nullPointerException) {
            new StringBuilder("invodeMethod 4, ex: ").append(nullPointerException);
            return false;
        } catch (ExceptionInInitializerError exceptionInInitializerError) {
            new StringBuilder("invokeMethod 5, ex: ").append(exceptionInInitializerError);
            return false;
        }
    }
}
