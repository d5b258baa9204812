/*
 * Forwards a click on the jump dialog's action button to the listener given to that dialog, and
 * does nothing when that listener is null; it does not dismiss the dialog.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    private final TeamSpeedJumpDialog dialog;
    private final View.OnClickListener listener;

    ActionClickListener(TeamSpeedJumpDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
