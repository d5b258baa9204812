/*
 * Routes clicks on an AnchorActionView to its listener according to the view's numeric status.
 * Statuses 4 and 3 report a stat event and fire the try-end or try callback. Statuses 1 and 2 swap
 * with each other, restyle the view and report the new on/off state. Any other status gives a
 * plain option click. Nothing happens while no listener is set.
 */
package com.cyvolio.downloadprovider.download.player.anchor.widget;

import android.view.View;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.player.anchor.AnchorStats;

final class AnchorActionClickListener implements View.OnClickListener {
    final AnchorActionView actionView;

    AnchorActionClickListener(AnchorActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final void onClick(View v) {
        if (actionView.anchorListener == null) {
            return;
        }
        if (actionView.status == 4) {
            StatReporter.report(AnchorStats.buildEvent("anchor_curve_tryend_kthy_click", actionView.gcid));
            actionView.anchorListener.onTryEndClick();
        } else if (actionView.status == 3) {
            StatReporter.report(AnchorStats.buildEvent("anchor_curve_try_click", actionView.gcid));
            actionView.anchorListener.onTryClick(actionView.gcid);
        } else if (actionView.status == 1 || actionView.status == 2) {
            // Status 2 counts as open, so a click while in 1 moves to 2 and sends isOpen true, and
            // a click while in 2 sends false.
            if (actionView.status == 1) {
                actionView.status = 2;
            } else {
                actionView.status = 1;
            }
            // Restyles before reporting, so the selected state and text color already match the
            // new status when the listener runs.
            actionView.refreshStyle();
            boolean isOpen = actionView.status == 2;
            StatEvent statEvent = AnchorStats.buildEvent("anchor_curve_optclick", actionView.gcid);
            statEvent.add("clickid", isOpen ? "on" : "off");
            StatReporter.report(statEvent);
            actionView.anchorListener.onOptionToggled(actionView.gcid, isOpen);
        } else {
            actionView.anchorListener.onOptionClick(actionView.gcid);
        }
    }
}
