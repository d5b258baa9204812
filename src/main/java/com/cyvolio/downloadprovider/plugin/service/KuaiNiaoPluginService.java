/*
 * Lets plugins reach the bandwidth-acceleration features: reading current and maximum bandwidth,
 * opening the speed-test screen, checking readiness and stopping. Bandwidth figures come from
 * KuaiNiaoController. The ready flag and stop come from the KuaiNiaoManager singleton.
 */
package com.cyvolio.downloadprovider.plugin.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyvolio.common.accelerator.model.BandwidthInfo;
import com.cyvolio.common.androidutil.AppInstallChecker;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoActivity;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoController;
import com.cyvolio.downloadprovider.kuainiao.KuaiNiaoManager;
import com.cyvolio.host.aidl.IThunderKuaiNiao;

import java.util.List;

/**
 * Plugin-facing bridge for the KuaiNiao speed features. get() hands this binder to the plugin
 * framework.
 */
public final class KuaiNiaoPluginService extends IThunderKuaiNiao.Stub
        implements com.qihoo360.replugin.IBinderGetter {
    @Override
    public final IBinder get() {
        // The install-readiness check runs before the binder is returned.
        AppInstallChecker.ensureReady();
        return this;
    }

    @Override
    public final void processNames(List<String> list) throws RemoteException {
        KuaiNiaoController.KuaiNiaoSpeedTester.getInstance();
        BandwidthInfo bandwidthInfo = KuaiNiaoController.getBandwidthInfo();
        // The caller's list is filled in place. Nothing is added when the list is null or when no
        // bandwidth information is available.
        if (list != null && bandwidthInfo != null) {
            // Inserts four entries at the front in this order: current down, max down, current up,
            // max up. The division by 1024 is integer division, so 2047 becomes "1MB" and anything
            // under 1024 becomes "0MB".
            list.add(0, (bandwidthInfo.currentBandwidth.downstreamKb / 1024) + "MB");
            list.add(1, (bandwidthInfo.maxBandwidth.downstreamKb / 1024) + "MB");
            list.add(2, (bandwidthInfo.currentBandwidth.upstreamKb / 1024) + "MB");
            list.add(3, (bandwidthInfo.maxBandwidth.upstreamKb / 1024) + "MB");
        }
    }

    @Override
    public final void start() throws RemoteException {
        // Builds the intent with a fixed string argument and starts it from the application
        // instance, not from an activity.
        Intent intent = KuaiNiaoActivity.createIntent(BrothersApplication.getInstance(), "k_an_shoulei_hytq_speedtest");
        BrothersApplication.getInstance().startActivity(intent);
    }

    @Override
    public final boolean isReady() throws RemoteException {
        return KuaiNiaoManager.getInstance().ready;
    }

    @Override
    public final void stop() throws RemoteException {
        KuaiNiaoManager.getInstance();
        KuaiNiaoManager.stop();
    }
}
