/*
 * Forwards a tap on the snackbar body to the snackbar's actionListener, passing the snackbar view.
 * Taps are ignored while no listener is set.
 */
package com.cyvolio.downloadprovider.homepage.choiceness;

import android.view.View;

final class SnackbarClickListener implements View.OnClickListener {
    final MobileNotifySnackbar snackbar;

    SnackbarClickListener(MobileNotifySnackbar snackbar) {
        this.snackbar = snackbar;
    }

    public final void onClick(View v) {
        if (this.snackbar.actionListener != null) {
            this.snackbar.actionListener.onClick(this.snackbar.snackbarView);
        }
    }
}
