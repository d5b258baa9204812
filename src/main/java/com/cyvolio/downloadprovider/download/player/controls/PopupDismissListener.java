/*
 * Adapts a dialog dismissal into a call to the given controller's onPopupDismissed, which runs
 * each time the dialog it is attached to is dismissed.
 */
package com.cyvolio.downloadprovider.download.player.controls;

import android.content.DialogInterface;

final class PopupDismissListener implements DialogInterface.OnDismissListener {

    final PopupPanelController controller;

    PopupDismissListener(PopupPanelController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        controller.onPopupDismissed();
    }
}
