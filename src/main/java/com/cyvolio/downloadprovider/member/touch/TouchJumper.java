/*
 * Opens the destination for a tapped touch. A non-empty refer is opened as a web page; an empty
 * one opens the payment entry screen for payFrom.
 */
package com.cyvolio.downloadprovider.member.touch;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;
import com.cyvolio.downloadprovider.web.WebLauncher;

public final class TouchJumper {

    public static void jump(Context context, PayFrom payFrom,
                            MemberTouch touch, String refer) {
        if (TextUtils.isEmpty(refer)) {
            // 支付中心支付入口
            String aid = touch != null && touch.hasRefer() ? touch.content.aid : "";
            String targetRefer = touch != null && touch.hasRefer() ? touch.content.refer : "";
            PaymentEntryActivity.start(context, new PayEntryParam(payFrom).setAid(aid).setRefer(targetRefer));
        } else {
            WebLauncher.getInstance().openWebPage(context, refer, "", "");
        }
    }
}
