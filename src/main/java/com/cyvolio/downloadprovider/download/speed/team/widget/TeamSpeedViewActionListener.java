/*
 * Action handler for the download-list banner's team-speed button. While the shared speed count is
 * above zero, performAction goes straight to the jump path with the flag false. Otherwise it shows
 * the guide dialog, whose confirm button starts the jump path with the flag true. updateAppearance
 * starts plain team speed.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import com.cyvolio.downloadprovider.download.speed.team.dialog.TeamSpeedGuideDialog;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;

final class TeamSpeedViewActionListener implements TeamSpeedActionView.ActionViewListener {
    final TeamSpeedBannerItem bannerItem;

    TeamSpeedViewActionListener(TeamSpeedBannerItem teamSpeedBannerItem) {
        this.bannerItem = teamSpeedBannerItem;
    }

    @Override
    public final void performAction() {
        if (TeamSpeedManager.InstanceHolder.getInstance().records.getSpeedCount() > 0) {
            TeamSpeedBannerItem.startJumpTeamSpeed(this.bannerItem, false);
            return;
        }
        TeamSpeedBannerItem teamSpeedBannerItem = this.bannerItem;
        // The guide dialog is built once and kept on the banner, so later taps reuse the same
        // dialog.
        if (teamSpeedBannerItem.guideDialog == null) {
            teamSpeedBannerItem.guideDialog = new TeamSpeedGuideDialog(teamSpeedBannerItem.context, new DialogConfirmClickListener(teamSpeedBannerItem));
        }
        teamSpeedBannerItem.guideDialog.show();
    }

    @Override
    public final void updateAppearance() {
        TeamSpeedBannerItem.startTeamSpeed(this.bannerItem);
    }
}
