/*
 * Settings button handler for XLNetworkAccessDlgActivity. It opens TaskSettingActivity with the
 * source label "dialog", reports a goto_setting click tagged with the activity's type and finishes
 * the dialog activity; no client listener is called.
 */
package com.cyvolio.downloadprovider.dialog;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.settings.TaskSettingActivity;

final class NetworkAccessSettingListener implements View.OnClickListener {
    final XLNetworkAccessDlgActivity activity;

    NetworkAccessSettingListener(XLNetworkAccessDlgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TaskSettingActivity.start(this.activity, "dialog");
        DownloadReporter.reportNetworkDialogClick(this.activity.type, "goto_setting");
        this.activity.finish();
    }
}
