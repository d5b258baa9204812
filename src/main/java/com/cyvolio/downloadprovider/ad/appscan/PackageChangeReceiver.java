package com.cyvolio.downloadprovider.ad.appscan;

import android.content.Intent;
import android.net.Uri;

import com.cyvolio.downloadprovider.ad.common.report.ReportManager;
import com.cyvolio.downloadprovider.broadcast.BroadcastCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the apps that are installed or removed, so that app-download ads can be counted as
 * installed.
 */
public final class PackageChangeReceiver implements BroadcastCenter.BroadcastReceiverCallback {
    @Override
    public final void onReceive(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            report("adv_app_install", packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            report("adv_app_uninstall", packageName);
        }
    }

    private static void report(String event, String packageName) {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", packageName);
        ReportManager.report(event, params);
    }
}
