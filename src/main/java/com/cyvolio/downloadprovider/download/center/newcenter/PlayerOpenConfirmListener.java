package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.player.playable.PlayableController;
import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/** Confirm of the player-open dialog: list videos play by themselves from now on. */
final class PlayerOpenConfirmListener implements DialogInterface.OnClickListener {
    final PlayerSwitchClickListener switchListener;

    PlayerOpenConfirmListener(PlayerSwitchClickListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PlayableController.setPlayerOpen(true);
        if (switchListener.fragment.adapter != null) {
            switchListener.fragment.adapter.refresh();
        }
        switchListener.fragment.playerDialog.dismiss();
        DownloadReporter.reportDialogAction("confirm");
    }
}
