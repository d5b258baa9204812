// Stand-in for the RePlugin host library (com.qihoo360.replugin.RePlugin): no plugin framework runs
// here. It keeps the host context and the config that the application attaches.
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePlugin {
    static Context hostContext;
    static RePluginConfig config;
    static boolean created;

    /**
     * Attach (from Application.attachBaseContext) and onCreate.
     */
    public static class App {
        public static void attachBaseContext(Application application, RePluginConfig pluginConfig) {
            hostContext = application;
            config = pluginConfig == null ? new RePluginConfig() : pluginConfig;
        }

        public static void onCreate() {
            created = true;
        }
    }
    // The members below are the plugin API the online-video plugin calls (added by the video part).
    // No plugin framework runs here, so no plugin is ever installed: lookups answer "not installed".
    static final java.util.Map<String, android.os.IBinder> globalBinders = new java.util.HashMap<>();

    public static Context getHostContext() {
        return hostContext;
    }

    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    /** The installed plugin's version code, or -1 when it is not installed. */
    public static int getPluginVersion(String pluginName) {
        return isPluginInstalled(pluginName) ? 0 : -1;
    }

    /** Installing a plugin file needs the framework: nothing is installed. */
    public static com.qihoo360.replugin.model.PluginInfo install(String path) {
        return null;
    }

    public static boolean preload(com.qihoo360.replugin.model.PluginInfo pluginInfo) {
        return pluginInfo != null && isPluginInstalled(pluginInfo.getName());
    }

    public static android.content.pm.PackageInfo fetchPackageInfo(String pluginName) {
        return null;
    }

    /** An intent naming the plugin's activity. */
    public static android.content.Intent createIntent(String pluginName, String className) {
        android.content.Intent intent = new android.content.Intent();
        intent.setComponent(new android.content.ComponentName(pluginName, className));
        return intent;
    }

    /** Starts a plugin activity; false when its plugin is not installed. */
    public static boolean startActivity(Context context, android.content.Intent intent) {
        if (context == null || intent == null || intent.getComponent() == null) {
            return false;
        }
        return isPluginInstalled(intent.getComponent().getPackageName());
    }

    public static boolean registerGlobalBinder(String name, android.os.IBinder binder) {
        synchronized (globalBinders) {
            globalBinders.put(name, binder);
        }
        return true;
    }

    public static android.os.IBinder getGlobalBinder(String name) {
        synchronized (globalBinders) {
            return globalBinders.get(name);
        }
    }

    /** Uninstalls a plugin; false, as no plugin is ever installed here. */
    public static boolean uninstall(String pluginName) {
        return isPluginInstalled(pluginName);
    }

    /** A binder that a plugin exposes; none without plugins. */
    public static android.os.IBinder fetchBinder(String pluginName, String binderName) {
        return null;
    }
}
