package com.cyvolio.downloadprovider.download.freetrial;

import android.content.Context;

import com.cyvolio.downloadprovider.member.advertisement.AdItem;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/**
 * Opens the pay page after a trial, carrying the task and the trial entrance (ad) it came from.
 */
public final class FreeTrialPayment {
    public static void startPayment(Context context, PayFrom payFrom, long taskId, AdItem entrance) {
        if (context == null) {
            return;
        }
        PayEntryParam param = new PayEntryParam(payFrom, entrance != null ? entrance.getExtra() : "").setReferFrom(String.valueOf(taskId));
        if (entrance != null) {
            param.setTitle(entrance.getTitle());
            param.setLink(entrance.getLink());
        }
        PaymentEntryActivity.start(context, param);
    }
}
