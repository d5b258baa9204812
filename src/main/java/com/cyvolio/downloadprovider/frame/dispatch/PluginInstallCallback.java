package com.cyvolio.downloadprovider.frame.dispatch;

import android.content.Context;

import com.cyvolio.downloadprovider.download.report.ReportConstants;
import com.cyvolio.downloadprovider.plugin.PluginManager;

/**
 * Opens the QR scan once the plugin has loaded; failures and progress are ignored, so a failed
 * load shows nothing to the user.
 */
final class PluginInstallCallback implements PluginManager.PluginLoadListener {
    final MainTabDispatchHandler owner;
    final Context context;

    PluginInstallCallback(MainTabDispatchHandler mainTabDispatchHandler, Context context) {
        this.owner = mainTabDispatchHandler;
        this.context = context;
    }

    @Override
    public final void onLoadFailed(int i) {
    }

    @Override
    public final void onLoadProgress(int i) {
    }

    @Override
    public final void onLoadSuccess() {
        PluginManager.getInstance();
        // The scan source tag is "manual/manual_codeScan" followed by ReportConstants.FROM_SUFFIX.
        PluginManager.startQrCodeScan(this.context, "manual/manual_codeScan" + ReportConstants.FROM_SUFFIX);
    }

}
