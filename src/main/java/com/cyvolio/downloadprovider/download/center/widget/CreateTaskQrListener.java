/*
 * QR-code option of CreateTaskDialog. After reporting the click it asks PluginManager to load the
 * QR plugin, with QrCodePluginCallback starting the scan on success; it dismisses the dialog in
 * every case.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.plugin.PluginManager;

final class CreateTaskQrListener implements View.OnClickListener {
   final CreateTaskDialog dialog;

   CreateTaskQrListener(CreateTaskDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      DownloadReporter.reportCreateTaskClick("qr_code", "downloadlist");
      // Loading needs the owner activity; without one the plugin is skipped and the dialog just
      // closes.
      if(this.dialog.getOwnerActivity() != null) {
         PluginManager.getInstance().loadPlugin(this.dialog.getOwnerActivity(), "com.cyvolio.plugin.qrcode", new QrCodePluginCallback(this.dialog));
      }

      this.dialog.dismiss();
   }
}
