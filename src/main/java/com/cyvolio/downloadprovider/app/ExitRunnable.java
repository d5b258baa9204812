/*
 * Runnable that terminates the whole process with exit status 0 as soon as it runs.
 */
package com.cyvolio.downloadprovider.app;

final class ExitRunnable implements Runnable {
    final AppLifeCycle lifeCycle;

    @Override
    public final void run() {
        System.exit(0);
    }

    ExitRunnable(final AppLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }
}
