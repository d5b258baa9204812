package com.cyvolio.video.home.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.video.common.util.DebugConfig;

final class PluginBroadcastReceiver extends BroadcastReceiver {
    final HomePresenter presenter;

    PluginBroadcastReceiver(HomePresenter paramHomePresenter) {
        this.presenter = paramHomePresenter;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        DebugConfig.getInstance();
        String str = paramIntent.getStringExtra("KEY_Host_Plugin_Manager_Prepare_Callback");
        if ("com.cyvolio.video".equals(paramIntent.getStringExtra("KEY_Host_Plugin_Manager_Package_Name"))) {
            if ("Host_Plugin_Manager_OnPluginPrepared".equals(str)) {
                this.presenter.pluginReady = true;
                if (this.presenter.view != null)
                    this.presenter.view.showLoading();
            } else if ("Host_Plugin_Manager_OnPluginFail".equals(str)) {
                int i = paramIntent.getIntExtra("errorCode", 0);
                if (this.presenter.view != null)
                    this.presenter.view.showErrorCode(i);
            } else if ("Host_Plugin_Manager_OnPluginProgressUpdate".equals(str)) {
                int j = paramIntent.getIntExtra("percent", 0);
                if (this.presenter.view != null)
                    this.presenter.view.showCardIndex(j);
            }
        }
    }
}
