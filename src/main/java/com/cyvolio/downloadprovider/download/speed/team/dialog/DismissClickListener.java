/*
 * Closes the base team speed dialog when its close icon is tapped; the base dialog's constructor
 * attaches it.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    private final TeamSpeedBaseDialog dialog;

    DismissClickListener(TeamSpeedBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
