/*
 * Handles a tap on the low speed banner's action. It opens the help feedback screen with the
 * slow-speed source tag, records a user hide on the helper, hides the card for the task it showed
 * and reports the feedback click.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.lowspeedexplain;

import android.view.View;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.personal.user.HelpFeedBackActivity;

final class FeedbackClickListener
    implements android.view.View.OnClickListener
{
    final LowSpeedExplainBannerView owner;

    FeedbackClickListener(LowSpeedExplainBannerView lowspeedexplainbannerview)
    {
        owner = lowspeedexplainbannerview;
    }

    public final void onClick(View view)
    {
        HelpFeedBackActivity.start(owner.context, "download_bar_speedslow", "https://m.example/h5/feedback/slowspeed.html");
        // Passing true counts this as a user hide, which raises the manual count and starts the
        // seven-day wait checked by canShowBanner.
        LowSpeedExplainBannerHelper.getInstance().hideLowSpeedExplainBanner(true);
        LowSpeedExplainBannerView lowspeedexplainbannerview = owner;
        long l = lowspeedexplainbannerview.showTaskId;
        // Keeps the shown task id so BannerManager learns which task's banner went away.
        lowspeedexplainbannerview.setBannerVisible(false, l, false);
        DownloadReporter.reportFeedbackClick("download_bar_speedslow");
    }
}
