/*
 * Click handling for the super speed-up button. It resolves the button's current entrance ad and
 * starts payment from that ad when AdFacade.tryOpenWeb returns true for the ad's web URL. It then
 * reports the click whatever the outcome.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.view;

import android.view.View;

import com.cyvolio.downloadprovider.download.freetrial.TrailFrom;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.advertisement.AdFacade;
import com.cyvolio.downloadprovider.member.advertisement.AdItem;

final class ButtonClickListener implements View.OnClickListener {
    final SuperSpeedUpButton button;

    ButtonClickListener(SuperSpeedUpButton superSpeedUpButton) {
        this.button = superSpeedUpButton;
    }

    @Override
    public final void onClick(View view) {
        AdItem ad = this.button.getEntrance();
        if (AdFacade.tryOpenWeb(this.button.getContext(), ad.getWebUrl())) {
            // The last argument is true only when the button was bound for the task list.
            SuperSpeedUpHelper.startPayFromAd(this.button.getContext(), ad, this.button.trailFrom == TrailFrom.TASK_LIST);
        }
        // getEntrance runs again here, so the reported ad is resolved afresh; the tag is cast to
        // DownloadTaskInfo, the type that bind stores.
        SuperSpeedUpReporter.reportListBannerClick((DownloadTaskInfo) this.button.getTag(), this.button.trailFrom, this.button.getEntrance());
    }
}
