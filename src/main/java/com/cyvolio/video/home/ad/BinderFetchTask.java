package com.cyvolio.video.home.ad;

import android.os.IBinder;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.host.aidl.IHostFacade;
import com.cyvolio.video.common.a.MainPluginClient;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.PluginUtil;

final class BinderFetchTask implements Runnable {
    final HomePresenter presenter;

    BinderFetchTask(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void run() {
        try {
            boolean bool1 = PluginUtil.isPluginOutdated();
            boolean bool2 = presenter.view != null;
            if ((bool1) && (bool2))
                presenter.view.hideLoading();
            MainPluginClient localMainPluginClient = new MainPluginClient();
            IBinder localIBinder = RePlugin.fetchBinder("main", "");
            if (localIBinder != null) {
                IHostFacade localHostFacade = IHostFacade.Stub.asInterface(localIBinder);
                localHostFacade.setOption("com.cyvolio.video", true);
            }
        } catch (Exception localException) {
            DebugConfig.getInstance();
        }
    }
}
