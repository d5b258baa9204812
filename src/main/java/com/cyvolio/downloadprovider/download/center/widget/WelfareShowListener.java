/*
 * Show hook for WelfareShareDialog that sets the static shown flag to true; WelfareDismissListener
 * clears it when the dialog is dismissed.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.DialogInterface;

final class WelfareShowListener implements DialogInterface.OnShowListener {
   final WelfareShareDialog dialog;

   WelfareShowListener(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      WelfareShareDialog.shown = true;
   }
}
