/*
 * Handles changes to the jump dialog's auto speed option. Each change first reports the new state
 * to the team speed statistics. It then stores the state in the shared manager's records, which
 * the jump dialog reads on its next show.
 */
package com.cyvolio.downloadprovider.download.speed.team.dialog;

import android.widget.CompoundButton;

import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedStats;
import com.cyvolio.downloadprovider.download.speed.team.TeamSpeedManager;

final class AutoCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final TeamSpeedJumpDialog dialog;

    AutoCheckChangeListener(TeamSpeedJumpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TeamSpeedStats.reportAutoGroupSetting(true, isChecked);
        TeamSpeedManager.InstanceHolder.getInstance().records.setAutoSpeed(isChecked);
    }
}
