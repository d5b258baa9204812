package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/** Cancel of the player-close dialog: the setting stays on. */
final class PlayerCloseCancelListener implements DialogInterface.OnClickListener {
    final PlayerSwitchClickListener switchListener;

    PlayerCloseCancelListener(PlayerSwitchClickListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switchListener.fragment.playerDialog.dismiss();
        DownloadReporter.reportDialogAction("cancel");
    }
}
