package com.cyvolio.video.home.ad;

import android.os.Environment;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.cyvolio.video.common.util.MainThreadPoster;

final class PluginInstallTask implements Runnable {
    final HomePresenter presenter;

    PluginInstallTask(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void run() {
        try {
            PluginInfo localPluginInfo = RePlugin.install(Environment.getExternalStorageDirectory() + "/video.apk");
            if (localPluginInfo != null) {
                RePlugin.preload(localPluginInfo);
            }
            this.presenter.pluginReady = true;
            MainThreadPoster.getInstance().post(new PluginPreloadTask(this));
        } catch (Exception localException) {
            this.presenter.pluginReady = false;
        }
    }
}
