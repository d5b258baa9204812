package com.cyvolio.downloadprovider.download.privatespace;

import android.content.Context;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.privatespace.ui.PrivateSpaceTipDialog;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

/**
 * Shown when the private space is full for a user without VIP. "开通会员" opens the payment page
 * for the private-space source; either button closes the dialog.
 */
public final class PrivateSpaceGuideDialog extends PrivateSpaceTipDialog {
    private final String from;

    public PrivateSpaceGuideDialog(Context context, String from) {
        super(context, "普通用户最多可在私密空间存放10个任务，开通会员可存放更多", "我知道了", "开通会员");
        this.from = from;
    }

    @Override
    protected void onResult(boolean confirm) {
        StatEvent event = PrivateSpaceStatistics.create("private_space_full_pop_click", false);
        event.add("from", from);
        event.add("clickid", confirm ? "open_vip" : "close");
        StatReporter.report(event);
        if (confirm) {
            PaymentEntryActivity.start(getContext(), PayFrom.DOWNLOAD_TASK_PRIVATE_SPACE);
        }
    }
}
