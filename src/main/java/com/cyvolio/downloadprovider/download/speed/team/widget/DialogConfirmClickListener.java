/*
 * Confirm-button handler for the banner's guide dialog: it starts the jump path on the banner item
 * with the flag set to true, then closes that guide dialog.
 */
package com.cyvolio.downloadprovider.download.speed.team.widget;

import android.view.View;

final class DialogConfirmClickListener implements View.OnClickListener {
    final TeamSpeedBannerItem bannerItem;

    DialogConfirmClickListener(TeamSpeedBannerItem teamSpeedBannerItem) {
        this.bannerItem = teamSpeedBannerItem;
    }

    @Override
    public final void onClick(View view) {
        TeamSpeedBannerItem.startJumpTeamSpeed(this.bannerItem, true);
        this.bannerItem.guideDialog.dismiss();
    }
}
