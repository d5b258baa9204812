package com.cyvolio.downloadprovider.download.center.newcenter;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;

/**
 * Serves as the cancel action of the dialog shown while the player is on. It reaches the
 * fragment's player dialog through the switch listener that created it, dismisses the dialog and
 * reports a "cancel" dialog action.
 */
final class PlayerDialogConfirmListener implements DialogInterface.OnClickListener {

    final PlayerSwitchClickListener switchListener;

    PlayerDialogConfirmListener(PlayerSwitchClickListener switchListener) {
        super();
        this.switchListener = switchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switchListener.fragment.playerDialog.dismiss();
        DownloadReporter.reportDialogAction("cancel");
    }
}
