/*
 * Runnable posted to hide the tip after a delay; the controller keeps this single instance so the
 * delay can be cancelled.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

final class HideTipTask implements Runnable {
    final TipPopupController controller;

    HideTipTask(TipPopupController tipPopupController) {
        this.controller = tipPopupController;
    }

    @Override
    public final void run() {
        this.controller.hideTip();
    }
}
