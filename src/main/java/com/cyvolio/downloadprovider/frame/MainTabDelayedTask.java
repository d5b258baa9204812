package com.cyvolio.downloadprovider.frame;

import com.cyvolio.downloadprovider.dialog.NotificationPermissionDialog;
import com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs;

/**
 * Second delayed step of the main tab (800 ms after the first): asks to turn notifications on, at
 * most once in 30 days and only while they are off.
 */
final class MainTabDelayedTask implements Runnable {
    final MainTabActivity activity;

    MainTabDelayedTask(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (PushPrefs.canShowPermissionDialog(activity)) {
            NotificationPermissionDialog dialog = new NotificationPermissionDialog(activity, NotificationPermissionDialog.homeType);
            dialog.show();
            if (NotificationPermissionDialog.isShowing) {
                PushPrefs.getInstance().putLong("last_show_perm_dlg_time", System.currentTimeMillis());
                NotificationPermissionDialog.reportTipShow("home", "", "show");
            }
        }
    }
}
