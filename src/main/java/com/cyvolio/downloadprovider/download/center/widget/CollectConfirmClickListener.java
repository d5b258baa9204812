/*
 * Handles the action button of TrySpeedSuccessDialog. It dismisses the dialog and reports an "ok"
 * click. Only when the collect checkbox exists and is checked does it add the task's reference
 * page to the website favorites through TrySpeedSuccessDialog.collectWebsite.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.text.TextUtils;
import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class CollectConfirmClickListener implements View.OnClickListener {
    final TrySpeedSuccessDialog dialog;
    final String refUrl;

    CollectConfirmClickListener(TrySpeedSuccessDialog trySpeedSuccessDialog, String refUrl) {
        this.dialog = trySpeedSuccessDialog;
        this.refUrl = refUrl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        String origin = this.dialog.taskInfo == null ? "" : this.dialog.taskInfo.mCreateOrigin;
        // The checkbox is null when onCreate found the page already collected, and that case is
        // reported as unchecked.
        if (this.dialog.collectCheckBox == null || !this.dialog.collectCheckBox.isChecked()) {
            DownloadReporter.reportSpeedDialogClick(origin, "success", false, "ok");
            return;
        }
        DownloadReporter.reportSpeedDialogClick(origin, "success", true, "ok");
        if (TextUtils.isEmpty(this.refUrl) || this.dialog.taskInfo == null) {
            return;
        }
        // The site name is preferred as the favorite title, with the task title used when the site
        // name is empty.
        String title = this.dialog.taskInfo.mWebsiteName;
        if (TextUtils.isEmpty(title)) {
            title = this.dialog.taskInfo.mTitle;
        }
        TrySpeedSuccessDialog.collectWebsite(this.dialog, this.refUrl, title, this.dialog.taskInfo.mIconUrl);
    }
}
