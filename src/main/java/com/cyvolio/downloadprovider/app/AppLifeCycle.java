package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of live activities of the main process, and finishes them or ends the process on
 * request (used by the restart after the privacy consent is revoked).
 */
public final class AppLifeCycle {
    /**
     * handleExitRequest flags: finish every activity now; end the process after the delay.
     */
    public static final int FLAG_FINISH_ACTIVITIES = 0x1;
    public static final int FLAG_EXIT_PROCESS = 0x100;

    final List<ActivityRef> activityRefs = new ArrayList<ActivityRef>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application registeredWith;

    private AppLifeCycle() {
    }

    public static AppLifeCycle getInstance() {
        return SingletonManager.getInstance(AppLifeCycle.class);
    }

    /**
     * Registers the activity callbacks with the application once; later calls do nothing.
     */
    public final synchronized void init() {
        Application application = BrothersApplication.getInstance();
        if (application == null || application == registeredWith) {
            return;
        }
        registeredWith = application;
        activityRefs.clear();
        application.registerActivityLifecycleCallbacks(new AppActivityCallbacks(this));
    }

    /**
     * Finishes every activity still alive, newest first.
     */
    public final void finishActivities() {
        List<ActivityRef> refs = new ArrayList<ActivityRef>(activityRefs);
        for (int i = refs.size() - 1; i >= 0; i--) {
            Activity activity = refs.get(i).getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * @param flags   FLAG_FINISH_ACTIVITIES and/or FLAG_EXIT_PROCESS (other bits are ignored)
     * @param delayMs wait before the process ends
     * @param intent  the request that caused the exit (kept for the log line only)
     */
    public final void handleExitRequest(int flags, int delayMs, Intent intent) {
        new StringBuilder("handleExitRequest flags=").append(flags).append(" intent=").append(intent);
        if ((flags & FLAG_FINISH_ACTIVITIES) != 0) {
            handler.post(new CycleRunnable(this));
        }
        if ((flags & FLAG_EXIT_PROCESS) != 0) {
            handler.postDelayed(new ExitRunnable(this), delayMs);
        }
    }

    /**
     * An activity held weakly, with the uptime of its last resume (0 while paused).
     */
    public static final class ActivityRef {
        private final WeakReference<Activity> ref;
        public long createdAt;

        public ActivityRef(Activity activity) {
            this.ref = new WeakReference<Activity>(activity);
            this.createdAt = 0L;
        }

        public final Activity getActivity() {
            return ref.get();
        }
    }

    /**
     * Started after the old activities are finished: starts the launcher again (with the data,
     * action and component of the original request) and ends the process.
     */
    public static class RestartSrv extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            finish();
            new Handler(Looper.getMainLooper()).post(new RestartRunnable(this));
        }
    }
}
