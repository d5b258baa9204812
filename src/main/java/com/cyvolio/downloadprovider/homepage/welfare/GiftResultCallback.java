/*
 * Turns the gift claim result into a toast and a report. It closes the dialog on any parsed answer
 * but leaves it open on a transport failure.
 */
package com.cyvolio.downloadprovider.homepage.welfare;

import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Receives the code from GiftResponseListener. 0 means claimed and any other value is the server's
 * error code (-1 when it sent none).
 */
final class GiftResultCallback implements PaymentBaseItem.PaymentCallback {
    /**
     * Read for its dispatch info, context and confirm button, and dismissed on every onSuccess
     * call.
     */
    final WelfareDialog dialog;

    GiftResultCallback(WelfareDialog welfareDialog){
        dialog = welfareDialog;
    }

    @Override
    public final void onSuccess(Object result) {
        Integer code = (Integer) result;
        dialog.dismiss();
        // Only 0 counts as success; both other branches are reported as fail, with the code as the
        // detail.
        if (code == 0) {
            // When the dispatch info asks for VIP, the user info is refreshed and the current user
            // id is passed to DownloadEngine.
            if(dialog.dispatchInfo.isNeedOpenVip()){
                LoginHelper.getInstance().refreshUserInfo();
                DownloadEngine.getInstance().updateUserId(LoginHelper.getInstance().getUserId());
            }
            XLToast.showToast(dialog.dispatchInfo.getSuccessToast());
            DownloadReporter.reportResult("other", "award_newuser", "success",
                    String.valueOf(code));
        } else if(code == 102201) { // 老用户
            XLToast.showToast(dialog.getContext().getString(R.string.welfare_dialog_not_new_user));
            DownloadReporter.reportResult("other", "award_newuser", "fail",
                    String.valueOf(code));

        } else { // 已领过红包
            XLToast.showToast(dialog.getContext().getString(R.string.welfare_dialog_have_got));
            DownloadReporter.reportResult("other", "award_newuser", "fail",
                    String.valueOf(code));

        }
    }

    @Override
    public final void onFail(String s) {
        // Restores the configured confirm text when there is one; otherwise the current text
        // stays. The dialog is not dismissed, so the button can be tapped again.
        if(!TextUtils.isEmpty(dialog.dispatchInfo.getConfirmButtonText()))
            dialog.confirmView.setText(dialog.dispatchInfo.getConfirmButtonText());
        XLToast.showToast(dialog.getContext().getString(R.string.welfare_dialog_network_error));
        DownloadReporter.reportResult("other", "award_newuser", "fail",s);
    }
}
