/*
 * First stage of deferred initialisation. Outside activity mode it lazily initialises the top
 * controller, then it runs the lazy loader and posts StorageViewRunnable 50 ms later as the second
 * stage.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

final class DelayedInitRunnable implements Runnable {
    final DLCenterActivityFragment fragment;

    DelayedInitRunnable(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!this.fragment.isActivityMode && this.fragment.topController != null) {
            this.fragment.topController.lazyInit();
        }
        this.fragment.lazyLoader.load();
        if (this.fragment.handler != null) {
            this.fragment.handler.postDelayed(new StorageViewRunnable(this), 50L);
        }
    }
}
