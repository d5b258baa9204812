/*
 * Builds the intent for the payment entry activity and starts it for a given pay origin. The
 * request is tagged with the source currently reported by the KuaiNiaoManager singleton.
 */
package com.cyvolio.downloadprovider.kuainiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

public final class KuaiNiaoPayLauncher {
    private static Intent createPayIntent(Context context, PayFrom from) {
        PayEntryParam param = new PayEntryParam(from);
        // The source is read at launch time, so each payment picks up the manager's value as it
        // stands at that moment.
        param.setSource(KuaiNiaoManager.getInstance().getSource());
        return PaymentEntryActivity.createIntent(context, param);
    }

    /**
     * Called by KuaiNiaoPayCallback after login. The activity also serves as the Context used to
     * build the intent.
     */
    public static void start(Activity activity, PayFrom from) {
        Intent intent = createPayIntent(activity, from);
        activity.startActivity(intent);
    }
}
