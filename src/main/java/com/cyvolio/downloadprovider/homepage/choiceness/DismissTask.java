/*
 * Runnable posted by MobileNotifySnackbar to close the snackbar automatically once its display
 * delay ends.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

final class DismissTask implements Runnable {
    final MobileNotifySnackbar snackbar;

    DismissTask(MobileNotifySnackbar snackbar) {
        this.snackbar = snackbar;
    }

    public final void run() {
        this.snackbar.dismiss();
    }
}
