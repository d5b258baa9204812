/*
 * Dismisses the guide dialog from its close icon, which also stops the guide animation through the
 * dialog's dismiss override.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;

final class GuideCloseClickListener implements View.OnClickListener {
    private final TeamSpeedGuideDialog dialog;

    GuideCloseClickListener(TeamSpeedGuideDialog dlg) {
        dialog = dlg;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
