/*
 * Handles the other button of the same dialog. It dismisses the player dialog, reports the switch
 * as "open", marks the player as closed, shows the small-card icon and refreshes whichever list
 * pages exist. Unlike the big-card path, it leaves the selected task and the playable controller
 * untouched.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.lite.R;

final class SmallCardClickListener implements DialogInterface.OnClickListener {
    final PlayerSwitchClickListener switchListener;

    SmallCardClickListener(PlayerSwitchClickListener playerSwitchClickListener) {
        this.switchListener = playerSwitchClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.switchListener.fragment.playerDialog.dismiss();
        DownloadReporter.reportCardModeSwitch("open");
        PlayableController.setPlayerOpen(false);
        this.switchListener.fragment.topBar.cardModeIcon.setImageResource(R.drawable.dl_title_small_card_selector);
        // The pages refresh after setPlayerOpen, so any page that reads that flag sees the new
        // value.
        if (this.switchListener.fragment.adapter.downloadingPage != null) {
            this.switchListener.fragment.adapter.downloadingPage.refresh();
        }
        if (this.switchListener.fragment.adapter.finishedPage != null) {
            this.switchListener.fragment.adapter.finishedPage.refresh();
        }
    }
}
