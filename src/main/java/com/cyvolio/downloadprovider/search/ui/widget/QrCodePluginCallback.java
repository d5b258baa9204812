/*
 * A plugin-load listener for the QR-code plugin requested by CreateTaskPopupWindow. On a
 * successful load it starts a QR scan in the stored activity, tagged with a manual-scan origin
 * plus subOrigin. Progress and failure callbacks do nothing, so a failed load shows no message.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.app.Activity;

import com.cyvolio.downloadprovider.download.report.ReportConstants;
import com.cyvolio.downloadprovider.plugin.PluginManager;

final class QrCodePluginCallback implements PluginManager.PluginLoadListener {
    final Activity activity;
    final CreateTaskPopupWindow popup;

    QrCodePluginCallback(CreateTaskPopupWindow createTaskPopupWindow, Activity activity) {
        this.popup = createTaskPopupWindow;
        this.activity = activity;
    }

    @Override
    public final void onLoadProgress(int i) {
    }

    @Override
    public final void onLoadSuccess() {
        // The result of getInstance() is unused. startQrCodeScan is static.
        PluginManager.getInstance();
        // The origin is built at success time, so it uses subOrigin as it is at that moment.
        PluginManager.startQrCodeScan(activity, "manual/manual_codeScan" + ReportConstants.subOrigin);
    }

    @Override
    public final void onLoadFailed(int i) {
    }
}
