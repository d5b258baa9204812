/*
 * Makes a plain TextView act as a check box. Each click flips the view's selected state, then
 * passes the new state to the listener. The button argument is always null, so listeners must not
 * rely on it.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.view.View;
import android.widget.CompoundButton;

final class CheckClickListener implements View.OnClickListener {

    private final TeamSpeedBaseDialog dialog;
    private final CompoundButton.OnCheckedChangeListener listener;

    CheckClickListener(TeamSpeedBaseDialog dialog,
            CompoundButton.OnCheckedChangeListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        dialog.checkView.setSelected(!dialog.checkView.isSelected());
        if (listener != null) {
            listener.onCheckedChanged(null, dialog.checkView.isSelected());
        }
    }
}
