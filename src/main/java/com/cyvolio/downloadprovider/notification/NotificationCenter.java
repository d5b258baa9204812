package com.cyvolio.downloadprovider.notification;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskScheduler;

/**
 * Ties the download service to the scheduler's events: while attached, each refresh of the tasks
 * reaches the monitor's callback (the service's notification).
 */
public class NotificationCenter {
    private static final NotificationCenter INSTANCE = new NotificationCenter();
    public TaskMonitor taskMonitor;
    public HandlerHelper.MessageListener messageListener = new HandlerHelper.MessageListener() {
        @Override
        public void handleMessage(Message message) {
            TaskMonitor monitor = taskMonitor;
            if (monitor != null && monitor.callback != null) {
                monitor.callback.handleMessage(message);
            }
        }
    };

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public static final class TaskMonitor {
        public TaskScheduler scheduler;
        public HandlerHelper.MessageListener callback;
    }
}
