package com.cyvolio.downloadprovider.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;

import com.cyvolio.common.net.HostRedirect;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.plugin.ui.LoadingPopup;
import com.qihoo360.replugin.IBinderGetter;
import com.zenriro.common.base.XLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's plugins (QR scanning, speed test, video): installs a plugin by downloading it from the
 * plugin server into the app's plugin folder, starts its screens, and serves the host services
 * plugins call over binder.
 */
public final class PluginManager {
    private static final String TAG = "PluginManager";
    /** Progress and result of getting a plugin ready. */
    public interface PluginLoadListener {
        void onLoadProgress(int progress);

        void onLoadSuccess();

        void onLoadFailed(int errorCode);
    }

    public static final String PLUGIN_QRCODE = "com.cyvolio.plugin.qrcode";
    public static final String PLUGIN_SPEED_DETECTOR = "com.cyvolio.plugin.speeddetector";
    public static final String QRCODE_SCAN_ACTIVITY = "com.cyvolio.plugin.qrcode.CaptureActivity";
    public static final String SPEED_DETECTOR_ACTIVITY = "com.cyvolio.plugin.speeddetector.SpeedDetectorActivity";
    static final String PLUGIN_URL = "https://plugin.example/plugins/";

    public static final String BINDER_COOPERATION = "thunder_cooperation";
    public static final String BINDER_KUAINIAO = "thunder_kuainiao";
    public static final String BINDER_COLLECTION = "thunder_collection";
    public static final String BINDER_TASK = "thunder_task";

    public static final int ERROR_DOWNLOAD = 1;
    public static final int ERROR_NO_SPACE = 2;

    private static final PluginManager INSTANCE = new PluginManager();
    private static final Map<String, IBinderGetter> BINDERS = new ConcurrentHashMap<>();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> loading = new HashSet<>();
    private static volatile boolean started;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Offers the host services to plugins. The services are looked up by class name, so the QR
     * plugin path keeps working in a build that leaves one of the services out; such a service
     * is simply not offered.
     */
    public static void init() {
        registerBinder(BINDER_COOPERATION, "com.cyvolio.downloadprovider.plugin.service.CooperationPluginService");
        registerBinder(BINDER_KUAINIAO, "com.cyvolio.downloadprovider.plugin.service.KuaiNiaoPluginService");
        registerBinder(BINDER_COLLECTION, "com.cyvolio.downloadprovider.plugin.service.CollectionFolderPluginService");
        // the task service is one ready-made binder rather than a getter
        BINDERS.put(BINDER_TASK, () -> com.cyvolio.downloadprovider.plugin.service.TaskIpcService.TaskIpcStub.instance);
    }

    static boolean registerBinder(String name, String className) {
        try {
            BINDERS.put(name, (IBinderGetter) Class.forName(className).newInstance());
            return true;
        } catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
            XLLog.w(TAG, "host service not offered: " + name + " (" + e + ")");
            return false;
        }
    }

    /** After start-up the QR plugin is fetched in the background, so scanning opens at once. */
    public static void start() {
        started = true;
        INSTANCE.loadPlugin(PLUGIN_QRCODE, null, false);
    }

    public static boolean isStarted() {
        return started;
    }

    /** The binder a plugin gets for a host service name, or null. */
    public static IBinder getHostBinder(String name) {
        IBinderGetter getter = BINDERS.get(name);
        return getter != null ? getter.get() : null;
    }

    static File pluginDir() {
        return new File(AppContext.get().getFilesDir(), "plugins");
    }

    static File pluginFile(String packageName) {
        return new File(pluginDir(), packageName + ".apk");
    }

    public static boolean isPluginInstalled(String packageName) {
        File file = pluginFile(packageName);
        return file.exists() && file.length() > 0;
    }

    /** An activity of a plugin (plugins keep their classes under their own package). */
    public static boolean isPluginActivity(Activity activity) {
        return activity != null && activity.getClass().getName().startsWith("com.cyvolio.plugin.");
    }

    public void loadPlugin(Activity activity, String packageName, PluginLoadListener listener) {
        loadPlugin(activity, packageName, listener, true);
    }

    public void loadPlugin(String packageName, PluginLoadListener listener, boolean showProgress) {
        loadPlugin(null, packageName, listener, showProgress);
    }

    /**
     * Gets the plugin ready: at once when it is installed, else after downloading it (with a
     * progress popup over the activity when asked).
     */
    public void loadPlugin(Activity activity, String packageName, PluginLoadListener listener, boolean showProgress) {
        if (isPluginInstalled(packageName)) {
            if (listener != null) {
                listener.onLoadSuccess();
            }
            return;
        }
        LoadingPopup popup = null;
        if (showProgress && activity != null && !activity.isFinishing()) {
            popup = new LoadingPopup(activity);
            popup.popupWindow.showAtLocation(popup.decorView, Gravity.CENTER, 0, 0);
        }
        download(packageName, listener, popup);
    }

    public void downloadPlugin(String packageName, PluginLoadListener listener, boolean silent) {
        if (isPluginInstalled(packageName)) {
            if (listener != null) {
                listener.onLoadSuccess();
            }
            return;
        }
        download(packageName, listener, null);
    }

    private void download(final String packageName, final PluginLoadListener listener, final LoadingPopup popup) {
        synchronized (loading) {
            if (!loading.add(packageName) && listener == null) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int error = fetch(packageName, listener, popup);
                synchronized (loading) {
                    loading.remove(packageName);
                }
                final int result = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (popup != null && popup.isShowing()) {
                            popup.popupWindow.dismiss();
                        }
                        if (listener == null) {
                            return;
                        }
                        if (result == 0) {
                            listener.onLoadSuccess();
                        } else {
                            listener.onLoadFailed(result);
                        }
                    }
                });
            }
        });
    }

    /** Downloads the plugin file (worker thread); 0 when it is installed. */
    int fetch(String packageName, final PluginLoadListener listener, final LoadingPopup popup) {
        HttpURLConnection connection = null;
        File target = pluginFile(packageName);
        File temp = new File(pluginDir(), packageName + ".tmp");
        try {
            if (!pluginDir().exists() && !pluginDir().mkdirs()) {
                return ERROR_NO_SPACE;
            }
            connection = (HttpURLConnection) new URL(HostRedirect.apply(PLUGIN_URL + packageName + ".apk")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                return ERROR_DOWNLOAD;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (popup != null && popup.progressBar != null) {
                                    popup.progressBar.setProgress(percent);
                                }
                                if (listener != null) {
                                    listener.onLoadProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
            if (done == 0 || !temp.renameTo(target)) {
                temp.delete();
                return ERROR_DOWNLOAD;
            }
            return 0;
        } catch (Exception e) {
            temp.delete();
            return ERROR_DOWNLOAD;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens a plugin screen; false when the plugin is missing or has no such screen. */
    static boolean startPluginActivity(Context context, String packageName, String activityName, Intent extras) {
        if (!isPluginInstalled(packageName)) {
            return false;
        }
        Intent intent = extras != null ? extras : new Intent();
        intent.setComponent(new ComponentName(packageName, activityName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the QR scanner of the QR plugin. */
    public static boolean startQrCodeScan(Context context, String from) {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        return startPluginActivity(context, PLUGIN_QRCODE, QRCODE_SCAN_ACTIVITY, intent);
    }

    /** Opens the speed test with the task the user is looking at (-1 for none). */
    public boolean startPlugin(Activity activity, String from, long taskId) {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        intent.putExtra("task_id", taskId);
        return startPluginActivity(activity, PLUGIN_SPEED_DETECTOR, SPEED_DETECTOR_ACTIVITY, intent);
    }
}
