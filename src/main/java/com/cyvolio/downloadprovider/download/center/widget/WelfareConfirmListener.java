/*
 * Confirm button handler of WelfareShareDialog. It reports which action the button offers and
 * stops with a no-network toast when offline. Otherwise it requests the award directly or starts a
 * login first, depending on the dialog's loggedIn flag.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.view.View;

import com.cyvolio.common.androidutil.NetworkUtil;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class WelfareConfirmListener implements View.OnClickListener {
   final WelfareShareDialog dialog;

   WelfareConfirmListener(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // The report is sent before the network check, so offline taps are still counted.
      if(this.dialog.loggedIn) {
         DownloadReporter.reportDialogClick("other", "invite_acc", "active_now");
      } else {
         DownloadReporter.reportDialogClick("other", "invite_acc", "wx_login");
      }

      if(!NetworkUtil.isNetworkAvailable()) {
         XLToast.showNoNetworkToast();
         return;
      }

      if(this.dialog.loggedIn) {
         WelfareShareDialog.requestVipAward(this.dialog);
         return;
      }

      WelfareShareDialog.startWechatLogin(this.dialog);
   }
}
