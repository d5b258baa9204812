/*
 * Reacts to the user-center tip dialog. onDismiss closes the touch and resets shared state; both
 * button callbacks report a renew click and then either open the payment entry directly or jump to
 * the button's URL. Button callbacks run before the dialog is dismissed, so owner.dialog is still
 * available for its context.
 */
package com.cyvolio.downloadprovider.member.touch.ui;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.external.PayAction;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.touch.MemberTouch;
import com.cyvolio.downloadprovider.member.touch.TouchJumper;
import com.cyvolio.downloadprovider.member.touch.TouchManager;
import com.cyvolio.downloadprovider.member.touch.TouchStatsReporter;
import com.cyvolio.downloadprovider.personal.viptip.state.UserCenterTipState;

final class TouchTipCallback implements TouchTipDialog.TouchTipListener {
    final UserCenterTouchTip owner;

    TouchTipCallback(UserCenterTouchTip owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(MemberTouch renewInfo, boolean reportClose) {
        // Every dismissal, whether by a button, the cancel icon or hide, closes the touch, clears
        // the shared tip state to 0 and lets the next showing report again.
        TouchManager.Holder.getInstance().closeTouch(renewInfo);
        
        // 点击按钮关闭时不上报关闭
        if (reportClose) {
            TouchStatsReporter.reportClick("personal_center_tip", "close", renewInfo);
        }

        // 清除提示状态
        UserCenterTipState.getInstance().state = 0;

        // 重置状态，下次弹窗可以重新记录
        owner.reported = false;
    }

    @Override
    public final void onLeftClick(String btnName, MemberTouch renewInfo, String url) {
        // Clicks are ignored, with nothing reported, when the tip has no dialog or the button has
        // no text.
        if (owner.dialog == null || TextUtils.isEmpty(btnName)) {
            return;
        }
        TouchStatsReporter.reportClick("personal_center_tip", "renew", renewInfo);
        // Example: a button whose text contains this literal and has no URL opens the payment
        // entry with an OPEN order; the same text with a URL goes through TouchJumper instead.
        if (btnName.contains("超会") && TextUtils.isEmpty(url)) {
            Context context = owner.dialog.getContext();
            PayEntryParam param = new PayEntryParam(PayFrom.PERSONAL_CENTER_RENEW_TIP)
                    .setReferFrom(renewInfo != null && renewInfo.hasRefer() ? renewInfo.content.refer : "");
            param.payAction = new PayAction(PayUtil.OrderType.OPEN);
            PaymentEntryActivity.start(context,
                    param.setAidFrom(renewInfo != null && renewInfo.hasRefer() ? renewInfo.content.aid : ""));
            return;
        }
        // 跳转页面
        TouchJumper.jump(owner.dialog.getContext(),
                PayFrom.PERSONAL_CENTER_RENEW_TIP,
                renewInfo, url);
    }

    @Override
    public final void onRightClick(String btnName, MemberTouch renewInfo, String url) {
        // Same flow as onLeftClick, including the renew click tag; only the button that supplied
        // the name and URL differs.
        if (owner.dialog == null || TextUtils.isEmpty(btnName)) {
            return;
        }
        TouchStatsReporter.reportClick("personal_center_tip", "renew", renewInfo);
        if (btnName.contains("超会") && TextUtils.isEmpty(url)) {
            Context context = owner.dialog.getContext();
            PayEntryParam param = new PayEntryParam(PayFrom.PERSONAL_CENTER_RENEW_TIP)
                    .setReferFrom(renewInfo != null && renewInfo.hasRefer() ? renewInfo.content.refer : "");
            param.payAction = new PayAction(PayUtil.OrderType.OPEN);
            PaymentEntryActivity.start(context,
                    param.setAidFrom(renewInfo != null && renewInfo.hasRefer() ? renewInfo.content.aid : ""));
            return;
        }
        // 跳转页面
        TouchJumper.jump(owner.dialog.getContext(),
                PayFrom.PERSONAL_CENTER_RENEW_TIP,
                renewInfo, url);
    }
}
