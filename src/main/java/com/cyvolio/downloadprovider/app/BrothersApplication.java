package com.cyvolio.downloadprovider.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginConfig;
import com.cyvolio.downloadprovider.app.initialization_new.impl.application.UIThread.InitializerApplication;

/**
 * The application object. Also the plugin host: the plugin framework is attached with this
 * application's callbacks before anything else runs. All per-process setup is handed on to
 * InitializerApplication.
 */
public class BrothersApplication extends Application {
    private static BrothersApplication instance;

    /**
     * The application context for code that has no Context of its own. Set before any other
     * application code runs, in attachBaseContext.
     */
    public static BrothersApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        MultiDex.install(this);
        RePluginConfig config = new RePluginConfig();
        config.setCallbacks(new PluginNotExistsCallbacks(this, this));
        config.setEventCallbacks(new PluginEventCallbacks(this, this));
        RePlugin.App.attachBaseContext(this, config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The constructor of InitializerApplication is private; the single instance comes from
        // SingletonManager.
        SingletonManager.getInstance(InitializerApplication.class).onCreate(this);
    }
}
