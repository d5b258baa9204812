/*
 * Refreshes the fragment's adapter when run; the grid-config listeners post it to the main looper.
 */
package com.cyvolio.downloadprovider.personal;

final class RefreshRunnable implements Runnable {
    final UserCenterFragment fragment;

    RefreshRunnable(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter.refresh();
    }
}
