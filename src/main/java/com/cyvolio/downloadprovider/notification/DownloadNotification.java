package com.cyvolio.downloadprovider.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.EventNotifier;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskOverview;

/**
 * The status-bar notification of the downloads: while tasks run it shows how many and their total
 * speed; when none runs it is removed. It is redrawn each time the scheduler tells its listeners
 * that the tasks were refreshed.
 */
public class DownloadNotification {
    public static final int NOTIFICATION_ID = 27857;
    static final String CHANNEL_ID = "xl_main_app_default";
    private static final DownloadNotification INSTANCE = new DownloadNotification();
    /** Set when a task was made since the user last saw the download list. */
    public boolean hasNewTask;
    public TaskScheduler taskScheduler;
    public EventNotifier.Listener taskListener = new EventNotifier.Listener() {
        @Override
        public void onEvent(int event, Object data) {
            update();
        }
    };

    public static DownloadNotification getInstance() {
        return INSTANCE;
    }

    /** The text of the notification, or null when nothing runs. */
    public static String buildText(TaskOverview overview) {
        if (overview == null || overview.mRunningCount <= 0) {
            return null;
        }
        return overview.mRunningCount + " 个任务下载中 " + (overview.mTotalSpeed / 1024) + "KB/s";
    }

    public void update() {
        if (taskScheduler == null) {
            return;
        }
        Context context = AppContext.get();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String text = buildText(taskScheduler.getTaskManager().getTaskOverview());
        if (text == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("下载")
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
