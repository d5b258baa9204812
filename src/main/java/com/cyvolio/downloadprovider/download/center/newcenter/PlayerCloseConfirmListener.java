package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/** Confirm of the player-close dialog: list videos no longer play by themselves. */
final class PlayerCloseConfirmListener implements DialogInterface.OnClickListener {
    final PlayerSwitchClickListener switchListener;

    PlayerCloseConfirmListener(PlayerSwitchClickListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayableController.setPlayerOpen(false);
        if (switchListener.fragment.adapter != null) {
            switchListener.fragment.adapter.refresh();
        }
        switchListener.fragment.playerDialog.dismiss();
        DownloadReporter.reportDialogAction("confirm");
    }
}
