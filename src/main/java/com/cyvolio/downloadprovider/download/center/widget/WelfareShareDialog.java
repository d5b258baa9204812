/*
 * Dialog that offers a membership award, plus static helpers that find and parse a share marker in
 * text. onCreate uses LoginHelper and the static boundUserId to decide whether the user counts as
 * logged in, and labels the confirm button to match. WelfareConfirmListener then calls
 * requestVipAward, or calls startWechatLogin, whose callback calls requestVipAward on success.
 * WelfareShareCallback handles the award reply. All instances share the static shown flag and
 * boundUserId, which the show and dismiss listeners maintain.
 */
package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.common.util.UrlEncoder;
import com.cyvolio.downloadprovider.dialog.AppBaseDialog;
import com.cyvolio.downloadprovider.dialog.DialogDisplayManager;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.share.AwardResponseListener;
import com.cyvolio.downloadprovider.download.share.ShareApiClient;
import com.cyvolio.downloadprovider.download.share.ShareManager;
import com.cyvolio.downloadprovider.download.share.VipAwardErrorListener;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.login.ui.LoginFrom;
import com.cyvolio.downloadprovider.member.register.RegisterReporter;

import org.json.JSONObject;

public class WelfareShareDialog extends AppBaseDialog {
   /**
    * Set by WelfareShowListener and cleared by WelfareDismissListener; volatile, so writes are
    * seen across threads.
    */
   public static volatile boolean shown = false;
   /**
    * User id that onCreate compares with the current login to decide loggedIn;
    * WelfareDismissListener resets it to 0.
    */
   public static volatile long boundUserId = 0L;
   static final String TAG = "ak";
   TextView confirmButton;
   /**
    * Picks what the confirm button does: true requests the award, false starts a login first.
    */
   boolean loggedIn = false;

   public WelfareShareDialog(Context context) {
      super(context, R.style.MainTabWelfareStyle);
   }

   /**
    * Returns true only for non-empty text that holds the opening marker and a later closing marker
    * with at least one character between them. state first holds a position and is then reused as
    * a 1/0 flag.
    */
   public static boolean containsShareTag(String text) {
      boolean defaultValue = false;
      boolean result = defaultValue;
      if(!TextUtils.isEmpty(text)) {
         int state;
         check: {
            if(text.contains("【迅雷分享#")) {
               // The 6 added is the opening marker's length, so state points just past it. With
               // the marker at index 0, a closing marker at 7 gives 7 > 6 and true, while one at 6
               // (nothing between) gives false.
               state = text.indexOf("【迅雷分享#") + 6;
               int endIndex = text.lastIndexOf("#】");
               if(endIndex != -1 && endIndex > state) {
                  state = 1;
                  break check;
               }
            }

            state = 0;
         }

         result = defaultValue;
         if(state != 0) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Builds a request to the share API's login_report endpoint with an empty JSON body and queues
    * it on NetRequestManager. AwardResponseListener and VipAwardErrorListener both report to a
    * WelfareShareCallback for this dialog. When ShareManager has no apiClient, nothing is sent and
    * no callback fires.
    */
   static void requestVipAward(WelfareShareDialog dialog) {
      ShareManager shareManager = ShareManager.getInstance();
      WelfareShareCallback callback = new WelfareShareCallback(dialog);
      if(shareManager.apiClient != null) {
         ShareApiClient apiClient = shareManager.apiClient;
         StringBuilder builder = new StringBuilder("  getVipAward userid:  ");
         LoginHelper.getInstance();
         builder.append(LoginHelper.getUserId());
         String url = ShareApiClient.getBaseUrl() + "/download_share/api/login_report";
         JSONObject body = new JSONObject();
         ShareApiClient.JsonRequest request = new ShareApiClient.JsonRequest(url,
               body, new AwardResponseListener(apiClient, callback),
               new VipAwardErrorListener(shareManager, callback));
         NetRequestManager.getInstance().addRequest(request);
      }
   }

   /**
    * Returns the fields between the share markers, split on "&", with the first two URL-decoded as
    * UTF-8 and a third, if present, left as is. Text without a valid marker, or with fewer than
    * two or more than three fields, gives null. For example, "a&b" yields two fields, while "a"
    * and "a&b&c&d" yield null. String.split drops trailing empty fields, so "a&b&" also yields
    * two.
    */
   public static String[] parseShareParams(String text) {
      String[] result = null;
      if(containsShareTag(text)) {
         int startIndex = text.indexOf("【迅雷分享#") + 6;
         int endIndex = text.lastIndexOf("#】");
         String[] parts = text.substring(startIndex, endIndex).split("&");
         if(parts.length >= 2 && parts.length <= 3) {
            parts[0] = UrlEncoder.decode(parts[0], "UTF-8");
            parts[1] = UrlEncoder.decode(parts[1], "UTF-8");
            result = parts;
         }
      }

      return result;
   }

   /**
    * Starts a login tagged with the DETAIL_SHARE_FOR_VIP origin and reports a wechat registration
    * event; WelfareLoginCallback receives the outcome.
    */
   static void startWechatLogin(WelfareShareDialog dialog) {
      LoginHelper.getInstance()
            .startLogin(LoginFrom.DETAIL_SHARE_FOR_VIP.toString(), LoginFrom.DETAIL_SHARE_FOR_VIP.toString(), new WelfareLoginCallback(dialog));
      RegisterReporter.report("wechat", "award_newuser");
   }

   @Override
   public void dismiss() {
      super.dismiss();
   }

   @Override
   public final int getDialogId() {
      // This id must match the one passed to setShowing in onCreate.
      return 7;
   }

   @Override
   public void onBackPressed() {
      // The close report follows the default Back handling; WelfareCloseListener also comes
      // through here.
      super.onBackPressed();
      DownloadReporter.reportDialogClick("other", "invite_acc", "close");
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_main_tab_welfare);
      this.fitWindowContent();
      DialogDisplayManager.getInstance().setShowing(7, true);
      this.findViewById(R.id.welfare_close).setOnClickListener(new WelfareCloseListener(this));
      TextView descriptionView = (TextView)this.findViewById(R.id.welfare_description);
      this.confirmButton = (TextView)this.findViewById(R.id.welfare_confirm);
      descriptionView.setText(this.getContext().getString(R.string.vip_share_dialog_description));
      // loggedIn is true only when a user is logged in and their id equals boundUserId; every
      // other case shows the login label, so confirm starts a login first.
      if(LoginHelper.isLoggedIn()) {
         LoginHelper.getInstance();
         if(LoginHelper.getUserId() == boundUserId) {
            this.loggedIn = true;
            this.confirmButton.setText(this.getContext().getString(R.string.welfare_dialog_default_button));
         } else {
            this.loggedIn = false;
            this.confirmButton.setText(this.getContext().getString(R.string.welfare_dialog_wechat_login));
         }
      } else {
         this.loggedIn = false;
         this.confirmButton.setText(this.getContext().getString(R.string.welfare_dialog_wechat_login));
      }

      this.confirmButton.setOnClickListener(new WelfareConfirmListener(this));
      // The show and dismiss listeners keep the static shown flag and boundUserId in step with
      // this dialog's lifetime.
      this.setOnShowListener(new WelfareShowListener(this));
      this.setOnDismissListener(new WelfareDismissListener(this));
   }

   @Override
   public void show() {
   }
}
