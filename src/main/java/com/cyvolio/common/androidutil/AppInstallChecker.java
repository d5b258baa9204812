package com.cyvolio.common.androidutil;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.cyvolio.common.AppContext;

import java.io.FileInputStream;
import java.util.List;

/** Process identity and the readiness of the app's context for calls that arrive from outside (plugins). */
public final class AppInstallChecker {
    private static String processName;

    private AppInstallChecker() {
    }

    /** Makes sure the application context is known before a plugin's binder call uses it. */
    public static void ensureReady() {
        if (AppContext.get() == null) {
            throw new IllegalStateException("application context not ready");
        }
    }

    public static synchronized String getCurrentProcessName() {
        if (processName != null) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        }
        if (processName == null || processName.isEmpty()) {
            try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
                byte[] buf = new byte[256];
                int n = in.read(buf);
                int len = 0;
                while (len < n && buf[len] != 0) {
                    len++;
                }
                processName = len > 0 ? new String(buf, 0, len, "UTF-8").trim() : null;
            } catch (Exception ignored) {
                processName = null;
            }
        }
        if (processName == null || processName.isEmpty()) {
            Context ctx = AppContext.get();
            if (ctx != null) {
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
                if (list != null) {
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == Process.myPid()) {
                            processName = info.processName;
                        }
                    }
                }
            }
        }
        return processName;
    }
}
