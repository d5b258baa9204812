/*
 * Forwards a click on the guide dialog's action button to the caller's listener when one was
 * given; this class does not dismiss the dialog.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;

final class GuideActionClickListener implements View.OnClickListener {
    private final TeamSpeedGuideDialog dialog;
    private final View.OnClickListener listener;

    GuideActionClickListener(TeamSpeedGuideDialog dlg, View.OnClickListener lsn) {
        dialog = dlg;
        listener = lsn;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
