/*
 * Result of the login started by WelfareShareDialog.startWechatLogin. On success it marks the
 * dialog logged in and requests the award at once; on failure it shows a login-failed toast.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.account.LoginResultCallback;

final class WelfareLoginCallback extends LoginResultCallback {
   final WelfareShareDialog dialog;

   WelfareLoginCallback(WelfareShareDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onResult(boolean success, int code, Object data) {
      if(success) {
         // With loggedIn set, a later confirm tap goes straight to requestVipAward instead of
         // starting another login.
         this.dialog.loggedIn = true;
         WelfareShareDialog.requestVipAward(this.dialog);
      } else {
         String tag = WelfareShareDialog.TAG;
         XLToast.showToast(this.dialog.getContext().getString(R.string.vip_share_login_failed));
      }

   }
}
