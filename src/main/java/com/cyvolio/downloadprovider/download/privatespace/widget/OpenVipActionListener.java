/*
 * Click handler for the bar's open-VIP action: it records an "open_vip" statistic and then opens
 * the payment entry screen from the bar's context, tagged with the private-space download source.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceStatistics;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity;

final class OpenVipActionListener implements View.OnClickListener {
    final PrivateSpaceOpenVipBar bar;

    OpenVipActionListener(PrivateSpaceOpenVipBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        PrivateSpaceStatistics.reportOpenVipBarClick("open_vip");
        PaymentEntryActivity.start(this.bar.getContext(), PayFrom.DOWNLOAD_TASK_PRIVATE_SPACE);
    }
}
