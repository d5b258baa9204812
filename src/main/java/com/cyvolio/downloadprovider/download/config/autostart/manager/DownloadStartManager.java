package com.cyvolio.downloadprovider.download.config.autostart.manager;

import android.content.Context;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

/**
 * Carries on the unfinished downloads when the app starts, if the user's setting "resume on
 * Wi-Fi" is on and the device is on Wi-Fi.
 */
public final class DownloadStartManager {
    private static volatile DownloadStartManager instance;
    private volatile boolean autoResume = true;

    public static DownloadStartManager getInstance() {
        if (instance == null) {
            synchronized (DownloadStartManager.class) {
                if (instance == null) {
                    instance = new DownloadStartManager();
                }
            }
        }
        return instance;
    }

    /** Reads the setting. */
    public void init() {
        Context context = BrothersApplication.getInstance();
        if (context != null) {
            autoResume = context.getSharedPreferences(TaskSettingActivity.PREFS, Context.MODE_PRIVATE)
                    .getBoolean(TaskSettingActivity.KEY_AUTO_RESUME, true);
        }
    }

    /** Starts the unfinished tasks when the setting allows it and the network is Wi-Fi. */
    public void start() {
        if (autoResume && NetworkUtil.isWifi()) {
            DownloadTaskManager.getInstance().startAllTasks(false);
        }
    }
}
