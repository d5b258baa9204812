/*
 * Listens to TrialManager and clears SuperSpeedUpHelper's cached tip whenever any trial ends or
 * fails.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.download.freetrial.TrialManager;

final class SuperSpeedUpTrialListener2 extends TrialManager.TrialListener {
    SuperSpeedUpTrialListener2() {
    }

    /**
     * Both callbacks ignore the task id and flag; each event clears the shared cache.
     */
    @Override
    public final void onTrialEnded(long j, boolean z) {
        SuperSpeedUpHelper.cachedText = null;
    }

    @Override
    public final void onTrialFailed(long j, boolean z) {
        SuperSpeedUpHelper.cachedText = null;
    }
}
