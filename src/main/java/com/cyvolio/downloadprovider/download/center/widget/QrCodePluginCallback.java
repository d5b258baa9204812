/*
 * Load callback for the QR plugin requested by CreateTaskQrListener. On success it starts a QR
 * scan with a manual-scan origin tag, using the dialog's context; progress and failure are
 * ignored.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import com.cyvolio.downloadprovider.plugin.PluginManager;

final class QrCodePluginCallback implements PluginManager.PluginLoadListener {
   final CreateTaskDialog dialog;

   QrCodePluginCallback(CreateTaskDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onLoadSuccess() {
      PluginManager.getInstance();
      PluginManager.startQrCodeScan(this.dialog.getContext(), "manual/manual_codeScan");
   }

   @Override
   public final void onLoadProgress(int progress) {
   }

   @Override
   public final void onLoadFailed(int errorCode) {
   }
}
