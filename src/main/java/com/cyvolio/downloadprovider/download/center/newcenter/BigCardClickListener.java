/*
 * Handles the dialog button that switches the download list back to big-card mode. It reports the
 * switch, dismisses the player dialog, resets the selected task id, marks the player as open,
 * swaps the title-bar icon, releases any active playback and refreshes both list pages. All of
 * this state is reached through the fragment held by the PlayerSwitchClickListener passed in.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.download.tasklist.task.TaskManager;
import com.cyvolio.downloadprovider.lite.R;

final class BigCardClickListener implements DialogInterface.OnClickListener {
    final PlayerSwitchClickListener switchListener;

    BigCardClickListener(PlayerSwitchClickListener playerSwitchClickListener) {
        this.switchListener = playerSwitchClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DownloadReporter.reportCardModeSwitch("close");
        this.switchListener.fragment.playerDialog.dismiss();
        // Resets the selected task id to 0 before the pages refresh, so they redraw without a
        // selection.
        TaskManager.getInstance().setSelectedTaskId(0);
        PlayableController.setPlayerOpen(true);
        this.switchListener.fragment.topBar.cardModeIcon.setImageResource(R.drawable.dl_title_big_card_selector);
        // The controller may be null when nothing has been played, so release runs only when one
        // exists.
        if (this.switchListener.fragment.playableController != null) {
            this.switchListener.fragment.playableController.release();
        }
        // The adapter may not have created either page yet, so each page is refreshed only when it
        // exists.
        if (this.switchListener.fragment.adapter.downloadingPage != null) {
            this.switchListener.fragment.adapter.downloadingPage.refresh();
        }
        if (this.switchListener.fragment.adapter.finishedPage != null) {
            this.switchListener.fragment.adapter.finishedPage.refresh();
        }
    }
}
