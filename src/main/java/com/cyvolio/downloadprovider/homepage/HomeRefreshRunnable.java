/*
 * Runnable whose run calls the fragment's refreshHome, so a home refresh can be passed as a task.
 */
package com.cyvolio.downloadprovider.homepage;

final class HomeRefreshRunnable implements Runnable {
    final HomeFragment fragment;

    HomeRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshHome();
    }

}
