/*
 * Handles the cancel button of the back-to-origin dialog that ShowTaskCreatedDialogTask builds. It
 * opens the activity's originPageUrl in a browser, reports a "back" click and dismisses the
 * dialog.
 */
package com.cyvolio.downloadprovider.download.create;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;

final class BackToOriginClickListener implements DialogInterface.OnClickListener {
    final ShowTaskCreatedDialogTask owner;

    BackToOriginClickListener(ShowTaskCreatedDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebLauncher.getInstance();
        WebLauncher.openBrowser(this.owner.activity, 44, this.owner.activity.originPageUrl, BrowserFrom.BATCH_DOWNLOAD_BACK_ORIGIN);
        DownloadReporter.reportBackOriginDialogClick("back");
        // Dismissing the dialog runs TaskDialogDismissListener, which clears canShowCreateTip on
        // the activity.
        this.owner.activity.backOriginDialog.dismiss();
    }
}
