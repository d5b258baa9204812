package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks whether the app is in the foreground and which activity is on top.
 */
public final class AppStatusChgObserver {
    private int startedCount = 0;
    private WeakReference<Activity> currentActivity;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0) {
                startedCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity != null && currentActivity.get() == activity) {
                currentActivity = null;
            }
        }
    };

    private AppStatusChgObserver() {
    }

    public static AppStatusChgObserver getInstance() {
        return SingletonManager.getInstance(AppStatusChgObserver.class);
    }

    /**
     * True while at least one activity of the app is started.
     */
    public final boolean isAppForeground() {
        return startedCount > 0;
    }

    /**
     * The last created or resumed activity that is not destroyed, or null.
     */
    public final Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
