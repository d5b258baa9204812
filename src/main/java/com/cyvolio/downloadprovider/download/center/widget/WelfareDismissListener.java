/*
 * Dismiss hook for WelfareShareDialog that clears the static shown flag set by
 * WelfareShowListener, resets boundUserId to 0 and reports the dismissal.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class WelfareDismissListener implements DialogInterface.OnDismissListener {
   final WelfareShareDialog dialog;

   WelfareDismissListener(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      WelfareShareDialog.shown = false;
      // Both fields are static and shared by all instances, so this resets them for whichever
      // dialog is created next.
      WelfareShareDialog.boundUserId = 0L;
      DownloadReporter.reportDialogDismiss("other", "invite_acc");
   }
}
