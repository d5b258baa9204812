/*
 * Runs on the UI thread after a login result, hiding the activity's loading view and then
 * refreshing its touch area, reaching the activity through the wrapped login callback.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

final class RefreshActivityRunnable implements Runnable {
    final LoginResultCallback outer;

    RefreshActivityRunnable(LoginResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.loadingView.hide();
        this.outer.activity.refreshTouch();
    }
}
