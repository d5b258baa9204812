/*
 * Application subclass that, when the process starts, stores itself in a static field and runs
 * one-time setup in a fixed order: leak detection, debug configuration, the video database, the
 * image loader, the network manager, the core library and an ad-config refresh. DebugConfig is
 * loaded before CoreConfig.init because that call reads its isDebug flag. A LowMemoryReceiver is
 * registered on the in-process broadcast bus and unregistered in onTerminate.
 */
package com.cyvolio.video.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;

import com.michael.corelib.config.CoreConfig;
import com.qihoo360.replugin.RePlugin;
import com.squareup.leakcanary.LeakCanary;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.ImageLoader;
import com.cyvolio.video.common.modle.db.VideoDbManager;
import com.cyvolio.video.common.modle.net.NetManager;
import com.cyvolio.video.home.config.AdConfigManager;

/**
 * <p>方便的在GlobleApplication里面添加一些初始化的操作.
 */
public class GlobleApplication extends MultiDexApplication {

    /**
     * Holds null until onCreate runs.
     */
    public static GlobleApplication instance;
    private BroadcastReceiver lowMemoryReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the setup calls, because they are passed instance rather than this;
        // moving it lower would hand them null.
        instance = this;
        LeakCanary.install(this);

        //加载配置
        DebugConfig.getInstance().loadConfig(this);

        //Video数据库
        VideoDbManager.getInstance().init(instance);

        //图片加载类
        ImageLoader.getInstance(instance);

        //网络访问类
        NetManager.getInstance(instance);

        //SDK公共组件初始化
        CoreConfig.init(instance, DebugConfig.getInstance().isDebug);

        AdConfigManager.getInstance().refresh(false);

        RePlugin.getPluginVersion("com.cyvolio.video");
        DebugConfig.getInstance();

        lowMemoryReceiver = new LowMemoryReceiver(this);
        // The receiver only hears local broadcasts with the action "onLowMemory" sent through
        // LocalBroadcastManager inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(lowMemoryReceiver, new IntentFilter("onLowMemory"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Guards the case where onCreate never reached the registration step.
        if (lowMemoryReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(lowMemoryReceiver);
        }
    }

}
