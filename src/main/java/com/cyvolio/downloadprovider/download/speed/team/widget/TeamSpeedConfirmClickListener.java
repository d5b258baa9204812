/*
 * Confirm-button handler for the banner's team-speed dialog. If the dialog's check view is
 * selected, it first turns on auto speed in the shared manager records. It then starts team speed
 * for the banner item, closes the dialog and reports the click.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.view.View;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;

final class TeamSpeedConfirmClickListener implements View.OnClickListener {
    final TeamSpeedBannerItem bannerItem;

    TeamSpeedConfirmClickListener(TeamSpeedBannerItem teamSpeedBannerItem) {
        this.bannerItem = teamSpeedBannerItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.bannerItem.teamSpeedDialog.checkView.isSelected()) {
            TeamSpeedManager.InstanceHolder.getInstance().records.setAutoSpeed(true);
        }
        TeamSpeedBannerItem.startTeamSpeed(this.bannerItem);
        this.bannerItem.teamSpeedDialog.dismiss();
        TeamSpeedStats.reportPopupClick();
    }
}
