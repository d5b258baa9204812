/*
 * Prepares the free trial and then runs the fragment's static free-trial check. Because of this
 * order, the check runs after FreeTrialController.prepareTrial() has returned.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import com.cyvolio.downloadprovider.download.freetrial.FreeTrialController;

final class FreeTrialRunnable implements Runnable {
    final DLCenterActivityFragment fragment;

    FreeTrialRunnable(DLCenterActivityFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FreeTrialController.prepareTrial();
        DLCenterActivityFragment.checkFreeTrial();
    }
}
