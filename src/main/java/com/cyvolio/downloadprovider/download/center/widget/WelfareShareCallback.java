/*
 * Handles the award reply for WelfareShareDialog. A successful request closes the dialog and shows
 * a toast chosen by resultCode; only an award refreshes user info and the engine's user id. A
 * failed request keeps the dialog open, shows a network-error toast and resets the button label.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.ShareManager;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

final class WelfareShareCallback implements ShareManager.VipAwardListener {
   final WelfareShareDialog dialog;

   WelfareShareCallback(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onAwardResult(int status, int resultCode) {
      // status says whether the request itself succeeded; resultCode, compared against the same
      // RESULT_SUCCESS constant, then picks the outcome.
      if(status == ShareManager.RESULT_SUCCESS) {
         this.dialog.dismiss();
         if(resultCode == ShareManager.RESULT_SUCCESS) {
            // After an award, user info is refreshed and the download engine gets the current user
            // id from LoginHelper.
            LoginHelper.getInstance().refreshUserInfo();
            DownloadEngine engine = DownloadEngine.getInstance();
            LoginHelper.getInstance();
            engine.updateUserId(LoginHelper.getUserId());
            XLToast.showToast(this.dialog.getContext().getString(R.string.vip_share_dialog_success));
            DownloadReporter.reportDialogResult("other", "invite_acc", "success", String.valueOf(resultCode));
         } else if(resultCode == 1002) {
            XLToast.showToast(this.dialog.getContext().getString(R.string.vip_share_dialog_no_award));
            DownloadReporter.reportDialogResult("other", "invite_acc", "fail", String.valueOf(resultCode));
         } else if(resultCode == 1004) {
            XLToast.showToast("您已领取过会员卡");
         } else {
            XLToast.showToast("领取失败");
            DownloadReporter.reportDialogResult("other", "invite_acc", "fail", String.valueOf(resultCode));
         }
      } else {
         XLToast.showToast(this.dialog.getContext().getString(R.string.welfare_dialog_network_error));
         // The button label goes back to the default text while the dialog stays open for another
         // try.
         this.dialog.confirmButton.setText(this.dialog.getContext().getString(R.string.welfare_dialog_default_button));
         DownloadReporter.reportDialogResult("other", "invite_acc", "fail", String.valueOf(resultCode));
      }

   }
}
