/*
 * Click listener on the tip popup itself: tapping the tip hides it through the controller, which
 * also cancels the pending auto-hide.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.card.visibility;

import android.view.View;

final class HideTipClickListener implements View.OnClickListener {
    final TipPopupController controller;

    HideTipClickListener(TipPopupController tipPopupController) {
        this.controller = tipPopupController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.hideTip();
    }
}
