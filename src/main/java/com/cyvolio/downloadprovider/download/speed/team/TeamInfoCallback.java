/*
 * Receives copywriting config results and stores them on the manager.
 */
package com.cyvolio.downloadprovider.download.speed.team;

import com.cyvolio.vip.speed.SpeedCallback;
import com.cyvolio.vip.speed.team.CopywritingConfig;

public final class TeamInfoCallback implements SpeedCallback {

    final TeamSpeedManager manager;

    public TeamInfoCallback(TeamSpeedManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object o) {
        // The result is cast without a type check; anything other than a CopywritingConfig throws
        // here.
        CopywritingConfig result = (CopywritingConfig) o;
        manager.teamConfig = result;
    }
}
