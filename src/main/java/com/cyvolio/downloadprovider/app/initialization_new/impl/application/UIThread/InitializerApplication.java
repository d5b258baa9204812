/*
 * Runs application start-up for each process, choosing a branch by the current process name. The
 * main process, or an empty name, sets up lifecycle tracking, the plugin host, the app context, a
 * pooled config load and activity callbacks. Crash reporting, stats and the ad handler follow only
 * once the privacy policy has been agreed. Last, it records the launch and creates the default
 * notification channel on Android O and later. The :channel process starts push and the clipboard
 * service; the :nimpush process gets nothing here. initAfterAgreePrivacy is public and static, so
 * the same crash, stats and ad setup can also run outside onCreate.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvolio.common.AppContext;
import com.cyvolio.common.androidutil.AppInstallChecker;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.app.AppLifeCycle;
import com.cyvolio.downloadprovider.app.AppStatusChgObserver;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.b.ExceptionReporter;
import com.cyvolio.downloadprovider.download.assistant.clipboardmonitor.ClipboardService;
import com.cyvolio.downloadprovider.launch.PrivacyPolicyHelper;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.pushmessage.PushBootstrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InitializerApplication {
    private static final String TAG = "InitializerApplication";

    private InitializerApplication() {
    }

    /**
     * 通过反射调用 UserManager.get，使其以 Application 的 Context 初始化
     */
    private void fixUserManagerLeak() {
        // Every reflective failure is only printed, so start-up goes on even where the
        // get(Context) method cannot be found or called.
        try {
            Method method = UserManager.class.getMethod("get", Context.class);
            method.invoke(null, BrothersApplication.getInstance());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private static void initAd() {
        // Installs the handler that AdHelper uses to resolve URLs, open landing pages and start ad
        // downloads.
        com.cyvolio.downloadprovider.ad.AdHelper.actionHandler = new AdActionHandler();
    }

    public static void initAfterAgreePrivacy(String processName) {
        // Crash reporting is set up first, so it is in place before the stats and ad setup below
        // run.
        initBugly("bugly_db_main", "YOUR_BUGLY_APP_ID");

        initHubble();

        InitializerApplication.initAd();
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        new StringBuilder("initXAntis cost : ").append(end - start);
    }

    private static void initBugly(String dbName, String appId) {
        // An exception from any of these steps is printed and swallowed, so start-up continues.
        try {
            CrashReport.setBuglyDbName(dbName);
            //step 1:设置进程名字
            CrashReport.putUserData(BrothersApplication.getInstance(), "processName", "com.cyvolio.downloadprovider.lite");
            //step 2:设置进程ID
            CrashReport.putUserData(BrothersApplication.getInstance(), "myPid", Process.myPid() + "");
            //step 3:初始化bugly
            ExceptionReporter.init(BrothersApplication.getInstance(), appId);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    public static void initHubble() {
        // StatReporter is initialised with the application first; its errors are then routed
        // through CrashReportCallback to ExceptionReporter.
        StatReporter.init(BrothersApplication.getInstance(), "YOUR_HUBBLE_APP_KEY");
        StatReporter.setErrorCallback(new CrashReportCallback());
        // This compares two constant strings, so debug mode is always off.
        StatReporter.setDebug("release".equals("develop"));
    }

    public void onCreate(BrothersApplication application) {
        String processName = AppInstallChecker.getCurrentProcessName();
        // An empty process name counts as the main process, so all main-process setup still runs
        // when the name comes back empty.
        if ("com.cyvolio.downloadprovider.lite".equals(processName) || TextUtils.isEmpty(processName)) {
            AppLifeCycle.getInstance().init();
            RePlugin.App.onCreate();
            // AppContext must be set here, before the notification channel code below calls
            // AppContext.get().
            AppContext.init(application);
            // The config load is handed to ThreadPools, so it may still be running while the rest
            // of onCreate continues.
            ThreadPools.execute(new ConfigLoadRunnable(this));
            application.registerActivityLifecycleCallbacks(AppStatusChgObserver.getInstance().lifecycleCallbacks);
            // Crash reporting, stats and the ad handler start only if the policy was already
            // agreed; otherwise onCreate sets none of them up.
            if (PrivacyPolicyHelper.hasAgreed()) {
                initAfterAgreePrivacy(processName);
            }
            //打开QQ广点通的多进程支持
            MultiProcessFlag.setMultiProcess(true);
            LaunchStatReporter.recordLaunch();
            fixUserManagerLeak();
            //适配8.0通知
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above, a high-importance channel with id xl_main_app_default is
                // built from string resources.
                CharSequence name = AppContext.get().getString(R.string.notification_channel_default_name);
                String description = AppContext.get().getString(R.string.notification_channel_default_desc);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel("xl_main_app_default", name, importance);
                channel.setDescription(description);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                NotificationManager notificationManager = AppContext.get().getSystemService(NotificationManager.class);
                // A null notification service skips channel creation without failing start-up.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } else if ("com.cyvolio.downloadprovider.lite:channel".equals(processName)) {
            // The :channel process starts only push and the clipboard monitor; none of the
            // main-process setup runs there.
            PushBootstrap.init(BrothersApplication.getInstance());// 自驱推送
            ClipboardService.start();
        } else if ("com.cyvolio.downloadprovider.lite:nimpush".equals(processName)) {
        }
    }

}
