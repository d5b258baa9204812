/*
 * Runnable that, each time it runs, asks the shared AppLifeCycle to finish its tracked activities.
 */
package com.cyvolio.downloadprovider.app;

final class CycleRunnable implements Runnable {

    final AppLifeCycle lifeCycle;

    @Override
    public final void run() {
        lifeCycle.finishActivities();
    }

    CycleRunnable(final AppLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

}
