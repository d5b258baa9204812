package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.cyvolio.common.AppContext;

/**
 * Watches the clipboard for download links in the background process (":channel") while the app
 * is not in front: the ClipboardMonitor is registered for as long as the service lives.
 */
public class ClipboardService extends Service {
    private ClipboardMonitor monitor;

    /** Starts the service; a failure (background start not allowed) is only printed. */
    public static void start() {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        try {
            context.startService(new Intent(context, ClipboardService.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        monitor = ClipboardMonitor.getInstance();
        monitor.clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (monitor.clipboardManager != null) {
            monitor.clipboardManager.addPrimaryClipChangedListener(monitor);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (monitor != null && monitor.clipboardManager != null) {
            monitor.clipboardManager.removePrimaryClipChangedListener(monitor);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
