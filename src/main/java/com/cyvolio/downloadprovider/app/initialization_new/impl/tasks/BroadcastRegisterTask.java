/*
 * Startup step that registers three new receivers with the BroadcastManager singleton, in this
 * order: download, package change, then connectivity change. This class keeps no reference to
 * them, so it cannot unregister them.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.ad.appscan.PackageChangeReceiver;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.broadcast.BroadcastManager;
import com.cyvolio.downloadprovider.download.receiver.DownloadBroadcastReceiver;
import com.cyvolio.downloadprovider.personal.user.ConnectivityChangeReceiver;

/**
 * 广播注册
 */
public final class BroadcastRegisterTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        BroadcastManager.getInstance().register(new DownloadBroadcastReceiver());

        BroadcastManager.getInstance().register(new PackageChangeReceiver());

        BroadcastManager.getInstance().register(new ConnectivityChangeReceiver());
    }
}
