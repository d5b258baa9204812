/*
 * Handles the close button. It records a user hide, hides the card for the shown task, reports the
 * hide, then tells any card listener that the card was closed.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

final class HideClickListener
    implements android.view.View.OnClickListener
{
    final LowSpeedExplainBannerView owner;

    HideClickListener(LowSpeedExplainBannerView lowspeedexplainbannerview)
    {
        owner = lowspeedexplainbannerview;
    }

    public final void onClick(View view)
    {
        LowSpeedExplainBannerHelper.getInstance().hideLowSpeedExplainBanner(true);
        LowSpeedExplainBannerView lowspeedexplainbannerview = owner;
        long l = lowspeedexplainbannerview.showTaskId;
        lowspeedexplainbannerview.setBannerVisible(false, l, false);
        DownloadReporter.reportHideClick("download_bar_speedslow");
        // The card listener is optional; without one, the close is only recorded and reported.
        if(owner.cardListener != null)
            owner.cardListener.onCardClosed();
    }
}
